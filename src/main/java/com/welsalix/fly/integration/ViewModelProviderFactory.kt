/*
 * Creates ViewModels by reflection. It picks the first public constructor whose arity and
 * parameter types fit the stored arguments and calls it with them.
 */
package com.welsalix.fly.integration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 以 [arguments] 为构造参数创建 ViewModel：取参数个数相同、各参数类型都匹配的构造函数
 */
class ViewModelProviderFactory(private vararg val arguments: Any?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull { constructor ->
            val types = constructor.parameterTypes
            types.size == arguments.size && types.indices.all { index ->
                val argument = arguments[index]
                // A null argument fits any non-primitive parameter. Primitives compare by wrapper
                // type, so an Int argument, boxed to Integer, fits an int parameter.
                if (argument == null) !types[index].isPrimitive else types[index].wrap().isInstance(argument)
            }
        } ?: throw IllegalArgumentException("${modelClass.name} has no constructor for ${arguments.size} argument(s)")
        // Exceptions thrown inside the constructor surface wrapped in InvocationTargetException.
        return modelClass.cast(constructor.newInstance(*arguments))!!
    }

    private fun Class<*>.wrap(): Class<*> = if (isPrimitive) kotlin.javaObjectType else this
}
