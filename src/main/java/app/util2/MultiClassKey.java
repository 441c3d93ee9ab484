/*
 * Serves as a hash key built from two required classes and an optional third. equals and hashCode
 * cover all three fields, and a null third compares equal only to another null third. set and
 * setAll refill an instance in place. Mutating a key while it is stored in a hash map changes its
 * hash, so the map can no longer find it.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    public Class<?> firstClass;
    public Class<?> secondClass;
    public Class<?> thirdClass;

    /**
     * The fields stay null until set or setAll is called, and equals and hashCode dereference the
     * first two classes.
     */
    public MultiClassKey() {

    }

    public MultiClassKey(@NonNull Class<?> first,
                         @NonNull Class<?> second) {
        set(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first,
                         @NonNull Class<?> second,
                         @Nullable Class<?> third) {
        setAll(first, second, third);
    }

    public void set(@NonNull Class<?> first,
             @NonNull Class<?> second) {
        setAll(first, second, null);
    }

    public void setAll(@NonNull Class<?> first,
                @NonNull Class<?> second,
                @Nullable Class<?> third) {
        this.firstClass = first;
        this.secondClass = second;
        this.thirdClass = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The exact runtime class is compared, so a subclass instance never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        if (!firstClass.equals(that.firstClass)) {
            return false;
        }
        if (!secondClass.equals(that.secondClass)) {
            return false;
        }

        return ObjectUtils.bothNullOrEqual(thirdClass, that.thirdClass);
    }

    @Override
    public int hashCode() {
        // Example: with third null, the result is 31 × (31 × h(first) + h(second)) + 0.
        int result = firstClass.hashCode();
        result = 31 * result + secondClass.hashCode();
        result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + firstClass
                + ", second=" + secondClass
                + '}';
    }
}
