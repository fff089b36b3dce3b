package androidx.databinding.library.baseAdapters;

/**
 * The BR id class that the Android build generates for the data binding adapters library. Id 0
 * ("_all") stands for a change of the whole observed object.
 */
public class BR {
  public static final int _all = 0;
}
