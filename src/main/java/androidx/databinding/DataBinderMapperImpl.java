package androidx.databinding;

/**
 * The entry point that DataBindingUtil loads by name: it merges the app's own mapper, which in turn
 * names the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.landerel.DataBinderMapperImpl());
  }
}
