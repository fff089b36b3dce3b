package descriptors

import ud.e_2
import ud.k0_2
import ud.p0_2

/**
 * Writability follows solely from setterMethod being non-null; several other fields come from the
 * getter.
 */
class PropertyDescriptorImpl(
    ownerDescriptor: e_2,
    val getterMethod: p0_2,
    val setterMethod: p0_2?,
    val property: k0_2
) : BasePropertyDescriptor(
    ownerDescriptor,
    vd.h_2.a_2.a,
    getterMethod.l(),
    getterMethod.f(),
    // writable only when a setter is present
    setterMethod != null,
    property.name,
    getterMethod.h(),
    null,
    ud.b_2.a_2.DECLARATION,
    false,
    null
)
