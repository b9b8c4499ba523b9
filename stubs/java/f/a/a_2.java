package f.a;

/**
 * Stand-in for the obfuscated dependency-injection provider type: gives an instance.
 */
public interface a_2<T> {
    T get();
}
