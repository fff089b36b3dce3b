package deserialization

import ne.a_2
import ne.b_2
import ne.c_2
import ne.f_2
import ne.h_2
import ne.k_2
import ne.m_2
import ne.p_2
import ne.r_2
import ne.t_2
import te.e_2
import te.g

/**
 * One cache per declaration kind; packages is a plain constructor parameter, so it is unreachable
 * after construction.
 */
open class ClassDataCaches(
    val context: e_2,
    // accepted but not kept
    packages: g.e_2<k_2, Int>,
    val constructors: g.e_2<c_2, List<a_2>>,
    val functions: g.e_2<b_2, List<a_2>>,
    val properties: g.e_2<h_2, List<a_2>>,
    val backingFields: g.e_2<m_2, List<a_2>>,
    val delegateFields: g.e_2<m_2, List<a_2>>,
    val extensionProperties: g.e_2<m_2, List<a_2>>,
    val typeAliases: g.e_2<f_2, List<a_2>>,
    val enumEntries: g.e_2<m_2, a_2.b_2.c_2>,
    val typeParameters: g.e_2<t_2, List<a_2>>,
    val nestedClasses: g.e_2<p_2, List<a_2>>,
    val sealedSubclasses: g.e_2<r_2, List<a_2>>,
)
