/*
 * An empty public class with no fields, methods or behaviour.
 */
package norrenix.function;

public class FunctionExpansion {
}
