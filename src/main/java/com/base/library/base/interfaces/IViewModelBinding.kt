/*
 * Builds view bindings and view models by reflection from the generic type arguments that a class
 * declares on its superclass. Both binding factories look for a type argument that is a concrete
 * ViewBinding class and call its static inflate(LayoutInflater); they differ only in which
 * ancestor they read that argument from. A reflective failure is printed and yields null, and each
 * method is synchronized on this object.
 */
package com.base.library.base.interfaces

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.base.library.base.viewmodel.BaseViewModel
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

object IViewModelBinding {

    @Synchronized
    fun <VB : ViewBinding> createBaseBinding(aClass: Class<*>, layoutInflater: LayoutInflater): VB? {
        try {
            val superClass = aClass.genericSuperclass
            // Climbs while the raw superclass is itself generic, so the binding comes from the
            // highest generic ancestor: for A : B<XBinding> with B : C<YBinding>, the call
            // recurses on B and returns a YBinding.
            if (superClass is ParameterizedType) {
                (superClass.rawType as? Class<*>)?.run {
                    if (genericSuperclass is ParameterizedType) {
                        return createBaseBinding(this, layoutInflater)
                    }
                }
                val type: Class<VB>? = superClass.actualTypeArguments.find {
                    it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
                } as? Class<VB>
                val method: Method? = type?.getMethod("inflate", LayoutInflater::class.java)
                return method?.invoke(null, layoutInflater) as VB?
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @Synchronized
    fun <VB : ViewBinding> createBodyBinding(aClass: Class<*>, layoutInflater: LayoutInflater): VB? {
        try {
            val superClass = aClass.genericSuperclass
            if (superClass is ParameterizedType) {
                val rawType = superClass.rawType
                // Reads the direct superclass first and climbs only when none of its arguments is
                // a ViewBinding class. Type variables are not Class objects, so they are skipped.
                val baseType = superClass.actualTypeArguments.find {
                    it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
                }
                if (baseType == null) {
                    (rawType as? Class<*>)?.run {
                        if (genericSuperclass is ParameterizedType) {
                            return createBodyBinding(this, layoutInflater)
                        }
                    }
                }
                val type: Class<VB>? = baseType as? Class<VB>
                val method: Method? = type?.getMethod("inflate", LayoutInflater::class.java)
                return method?.invoke(null, layoutInflater) as VB?
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Synchronized
    fun <V : ViewModel> createViewModel(owner: ViewModelStoreOwner, aClass: Class<*>): V {
        // Falls back to BaseViewModel when the superclass is not generic or has no ViewModel class
        // argument. The provider returns the instance already held in the owner's store, or
        // creates one.
        val viewModelClass = when (val superClass = aClass.genericSuperclass) {
            is ParameterizedType -> {
                superClass.actualTypeArguments.find {
                    it is Class<*> && ViewModel::class.java.isAssignableFrom(it)
                } as? Class<V> ?: BaseViewModel::class.java
            }
            else -> BaseViewModel::class.java
        }
        return ViewModelProvider(owner).get(viewModelClass as Class<V>)
    }
}
