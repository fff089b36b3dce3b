/*
 * Runnable that deletes every given product's records by its cradle serial.
 */
package app.repository

import app.model.Product

class ProductDeleteTask(private val products: List<Product>) : Runnable {

    override fun run() {
        productDao.deleteByCradleSerials(products.mapTo(ArrayList()) { it.cradleSerial })
    }
}
