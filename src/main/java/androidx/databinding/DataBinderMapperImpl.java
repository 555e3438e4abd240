package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It merges the app's mapper, which brings in the
 * mappers of the modules it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tornebex.thermometer.DataBinderMapperImpl());
  }
}
