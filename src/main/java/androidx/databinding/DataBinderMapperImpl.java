package androidx.databinding;

/**
 * The entry point that DataBindingUtil loads, which the Android build generates for an app: it
 * merges the app's own mapper (which in turn adds the adapters library's mapper). The app's mapper
 * is named by its package, as the build does for feature modules, and loaded on first use: it
 * comes into this build only with the last of the bindings it constructs.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.galvemex.sennheiser.tvclear");
  }
}
