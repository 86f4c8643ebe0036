/*
 * A single-method callback that receives any Object, with no type parameter.
 */
package com.pritania.plugs;

public interface Callable {
    void call(Object data);
}
