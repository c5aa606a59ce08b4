/*
 * A property delegate that stores one boolean itself. getValue returns it and setValue replaces
 * it, and both ignore the owner and the property, so each delegate instance should back a single
 * property.
 */
package com.elnono.tenants.tenantname.base.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a boolean property's value, starting with the given one.
 */
class BooleanDelegate(private var value: Boolean) : ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        this.value = value
    }
}
