package androidx.databinding;

/** The binding component interface that the Android build normally generates; the app binds no adapters. */
public interface DataBindingComponent {
}
