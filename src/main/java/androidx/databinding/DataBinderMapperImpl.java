/*
 * A merged mapper whose constructor registers the app's mapper, so binding lookups are delegated
 * to it.
 */
package androidx.databinding;

/**
 * What the data binding compiler would generate: the mapper DataBindingUtil loads by name, which
 * adds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.AppDataBinderMapper());
  }
}
