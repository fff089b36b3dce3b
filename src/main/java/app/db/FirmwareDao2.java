package app.db;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.Product;
import nl.cynevo.t4.device.FirmwareVersion;

/**
 * The paired products (earbuds with their cradle), implemented by ProductDaoImpl. The two
 * transactional defaults live in ProductDaoDefaults; the implementation runs them in a transaction.
 */
public interface FirmwareDao2 {
  int count();

  int countBySerial(String serial);

  Product getProductByCradleSerial(String serial);

  ArrayList<Product> getProducts();

  ArrayList<Product> getProductsByModel(String model);

  LiveData<List<Product>> observeProducts();

  LiveData<Product> observeProductsBySerial(String serial);

  void saveProduct(Product entity);

  void updateProductDetails(String cradleSerial, FirmwareVersion cradleFirmware, String cradleModel,
      String leftEarbudAddress, String rightEarbudAddress, Date lastConnected);

  void updateCradleFirmware(String cradleSerial, FirmwareVersion version, Date lastConnected);

  void upsertProduct(String cradleSerial, FirmwareVersion cradle, String leftBud, String rightBud,
      String model, Date lastConnected);

  void updateEarbudsFirmware(String cradleSerial, FirmwareVersion left, FirmwareVersion right,
      Date lastConnected);

  void deleteByCradleSerials(ArrayList<String> serials);

  void setEarbudsFirmware(String cradleSerial, FirmwareVersion left, FirmwareVersion right,
      Date lastConnected);

  final class ProductDaoDefaults {
    private ProductDaoDefaults() {
    }

    /** Stores what a cradle connection tells about the product that the serial belongs to. */
    public static void upsertProduct(FirmwareDao2 dao, String cradleSerial, FirmwareVersion cradle,
        String leftBud, String rightBud, String model, Date lastConnected) {
      dao.updateProductDetails(cradleSerial, cradle, model, leftBud, rightBud, lastConnected);
    }

    /** Stores the firmware both earbuds report, on the product that the serial belongs to. */
    public static void updateEarbudsFirmware(FirmwareDao2 dao, String cradleSerial,
        FirmwareVersion left, FirmwareVersion right, Date lastConnected) {
      dao.setEarbudsFirmware(cradleSerial, left, right, lastConnected);
    }
  }
}
