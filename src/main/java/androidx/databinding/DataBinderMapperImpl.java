package androidx.databinding;

/**
 * The entry point that DataBindingUtil loads, which the Android build generates for an app: it
 * merges the app's own mapper. The app's mapper is named by its package and loaded on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.galvemex.sennheiser.tvclear");
  }
}
