/*
 * Holds a device report as six strings: step, errCode, client id and product class, function and
 * model. None of them are parsed, so an error code is compared as text.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class WlnDeviceInfo {
   private String step;
   private String errCode;
   /**
    * The field is named cliendId while its accessors say ClientId; a mapper that binds by field
    * name reads the cliendId key, one that uses bean properties reads clientId.
    */
   private String cliendId;
   private String productClass;
   private String productFunc;
   private String productModel;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getClientId() {
        return cliendId;
    }

    public void setClientId(String cliendId) {
        this.cliendId = cliendId;
    }

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    public String getProductFunc() {
        return productFunc;
    }

    public void setProductFunc(String productFunc) {
        this.productFunc = productFunc;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

}
