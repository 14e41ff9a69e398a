package androidx.databinding;

/**
 * The per-app component interface that the databinding compiler writes. The app's layouts use no
 * binding adapters that need an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
