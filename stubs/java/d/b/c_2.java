package d.b;

/**
 * Stand-in for the obfuscated dependency-injection factory type: a provider.
 */
public interface c_2<T> extends f.a.a_2<T> {
}
