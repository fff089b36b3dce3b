/*
 * Forwards child creation, bounds and resource id calls to a ViewStructure. addChildCount returns
 * the index of the first added child, and newChild takes such an index.
 */
package autofill

import android.view.ViewStructure

object ViewStructureHelper {
    fun addChildCount(structure: ViewStructure, n: Int): Int = structure.addChildCount(n)

    fun newChild(structure: ViewStructure, index: Int): ViewStructure = structure.newChild(index)

    fun setDimens(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    fun setId(structure: ViewStructure, resourceId: Int, packageName: String?, typeName: String?, entryName: String?) {
        structure.setId(resourceId, packageName, typeName, entryName)
    }
}
