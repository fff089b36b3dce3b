package app.db;

import java.util.ArrayList;

import app.model.ProductRegistration;

/**
 * Product registrations with the profile API (implemented by ProductRegistrationDaoImpl).
 */
public interface ProductDao {
  void delete(ProductRegistration productRegistration);

  void deleteAll();

  ProductRegistration findBySerialNumber(String serialNumber);

  void insert(ProductRegistration productRegistration);

  void insertAll(ArrayList<ProductRegistration> list);
}
