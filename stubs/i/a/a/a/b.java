// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters and its Builder (library not served),
// under the scrambled names the code uses: b = SectionParameters, b.b_2 = Builder, a = item layout, b = header layout.
package i.a.a.a;

public class b {
    public final int a;
    public final Integer b;

    public b(b_2 builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public static class b_2 {
        public int a;
        public Integer b;

        public b_2(Object unused) {
        }
    }
}
