/*
 * Uploads one image file, either as a user's profile picture or as a product logo. A constructor
 * sets the file name and target path on an ImageUploadData. loadInBackground then reads the whole
 * file at imagePath, Base64-encodes it into that data and sends it through ApiRequest.uploadImage
 * with the cookie and token. On a RetrofitError it returns the server's response carried by the
 * error.
 */
package com.quavitix.ncellappcamp.loaders;

import android.content.Context;
import android.util.Base64;

import com.quavitix.ncellappcamp.api.ApiRequest;
import com.quavitix.ncellappcamp.api.dao.ImageUploadData;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImageUploadLoader extends AbstractLoader<Response> {
  final String TAG = "IMAGE_UPLOAD_LOADER";
  ApiRequest request;
  Context context;
  String imagePath;
  String cookie;
  ImageUploadData data;
  String productName;
  String token;
  long userId;

  public ImageUploadLoader(Context context, LoaderInitiateListener initiateListener, String cookie, String token, long userId, String imageUri) {
    super(context, initiateListener);
    this.request = new ApiRequest();
    data = new ImageUploadData();
    // The extension is fixed to .jpg whatever the file holds; for userId 42 the name is
    // profile_42.jpg and the target userimages/profile_42.jpg.
    String ext = ".jpg";
    data.setFileName("profile_" + userId + ext);
    data.setTargetUri("userimages/profile_" + userId + ext);
    this.context = context;
    this.imagePath = imageUri;
    this.cookie = cookie;
    this.userId = userId;
    this.token = token;
  }

  public ImageUploadLoader(Context context, LoaderInitiateListener initiateListener, String cookie, String token, String productName, String imageUri) {
    super(context, initiateListener);
    this.request = new ApiRequest();
    data = new ImageUploadData();
    // Takes everything from the last dot on, dot included, so /sdcard/logo.png gives .png; a path
    // with no dot makes lastIndexOf return -1 and substring throws.
    String ext = imageUri.substring(imageUri.lastIndexOf("."));
    Logger.e(TAG, "file extension: " + ext);
    Logger.e(TAG, productName.replaceAll(" ","_"));
    // Spaces become underscores only in the file name: productName "My App" with .png gives
    // My_App.png, while the target path uses productName as given.
    data.setFileName(productName.replaceAll(" ","_") + ext);
    data.setTargetUri("idea_product_logo/" + productName + ext);
    this.context = context;
    this.cookie = cookie;
    this.token = token;
    this.productName = productName;
    imagePath = imageUri;
  }

  @Override
  public Response loadInBackground() {
    Response response = null;
    try {
      InputStream inputStream = new FileInputStream(imagePath);
      // The whole file is gathered in memory before encoding, so a 3 MB image becomes a 3 MB byte
      // array and then a Base64 string of about 4 MB.
      byte[] buffer = new byte[8192];
      int bytesRead;
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      try {
        while ((bytesRead = inputStream.read(buffer)) != -1) {
          output.write(buffer, 0, bytesRead);
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        inputStream.close();
      }
      // Base64.DEFAULT wraps the encoded text with line breaks every 76 characters.
      String encodedImage = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
      data.setFile(encodedImage);
      response = request.uploadImage(cookie, token, data);

    } catch (RetrofitError error) {
      // getResponse() is null when no response arrived, as with a network failure.
      response = error.getResponse();
      if(error.getKind() == RetrofitError.Kind.CONVERSION) {
        Logger.e("Conversion Error-"+error.getMessage());
      } else if(error.getKind() == RetrofitError.Kind.HTTP) {
        Logger.e("HTTP Error-"+error.getMessage());
      } else if(error.getKind() == RetrofitError.Kind.NETWORK) {
        Logger.e("Network Error-"+error.getMessage());
      } else {
        Logger.e("Unexpected Error-"+error.getMessage());
      }
    } catch (IOException e) {
      // A missing file, or one that fails to close, leaves response null, which
      // RetrofitLoaderManager reports as a network failure.
      Logger.e(e.getMessage());
    }
    return response;
  }
}
