package androidx.databinding;

/**
 * What the data binding compiler would generate: the (empty) component interface. The app has no
 * binding adapters that need a component.
 */
public interface DataBindingComponent {
}
