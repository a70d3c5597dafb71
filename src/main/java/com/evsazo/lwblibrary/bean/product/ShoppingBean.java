/*
 * Holds one shopping item record: product data, order and evaluation status, refund reason,
 * earnings and module type. It implements Parcelable so the record can be passed between Android
 * components. writeToParcel writes the fields in a fixed sequence that differs from the
 * declaration order, and the Parcel constructor (called by CREATOR) and readFromParcel both read
 * that same sequence back. The accessors do no conversion, so values set on one side come out
 * equal after a round trip through a Parcel.
 */
package com.evsazo.lwblibrary.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShoppingBean implements Parcelable {

    private String productImg;
    private String isZeroProduct;
    /**
     * Boxed numeric fields can be null. writeValue and readValue carry that null through a Parcel,
     * which writeInt could not.
     */
    private Integer volume;
    private Integer productId;
    private String productName;
    private Integer productType;
    /**
     * Prices, amounts and brokerage are Strings, so the bean does no rounding or formatting, and
     * callers parse them when they need numbers.
     */
    private String productPrice;
    private String price;
    private Integer id;

     private String   activityType;

     private String  productOprice;

     /**
      * This is a boxed Boolean, so three states survive parceling: true, false and null when never
      * set.
      */
     private Boolean isEvaluation;
     /**
      * imgs goes through writeStringList and createStringArrayList. After unparceling it is a new
      * ArrayList, and a null list comes back as null.
      */
     private List<String> imgs;
     private Integer isEvaluationFlow;
     private Integer evaluationNum;
     private String orderInfoId;

     /**
      * 退货/退款理由
      */
     private String reason;
     private Integer productStatus;
     private String orderStatus;
     private String incomeAmount;
     private String brokerage;
     private String shelvesId;
     private String returnPrice;

     private Integer moduleType;

    /**
     * The no-argument constructor leaves every field null, because all fields here are reference
     * types.
     */
    public ShoppingBean() {
    }


    /**
     * May return null; unboxing the result in an if condition throws NullPointerException.
     */
    public Boolean getEvaluation() {
        return isEvaluation;
    }

    public void setEvaluation(Boolean evaluation) {
        isEvaluation = evaluation;
    }

    public Integer getEvaluationNum() {
        return evaluationNum;
    }

    public void setEvaluationNum(Integer evaluationNum) {
        this.evaluationNum = evaluationNum;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public Integer getIsEvaluationFlow() {
        return isEvaluationFlow;
    }

    public void setIsEvaluationFlow(Integer isEvaluationFlow) {
        this.isEvaluationFlow = isEvaluationFlow;
    }

    public String getIsZeroProduct() {
        return isZeroProduct;
    }

    public void setIsZeroProduct(String isZeroProduct) {
        this.isZeroProduct = isZeroProduct;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }


    public void setProductName(String productName) {
        this.productName = productName;
    }


    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getProductOprice() {
        return productOprice;
    }

    public void setProductOprice(String productOprice) {
        this.productOprice = productOprice;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(Integer productStatus) {
        this.productStatus = productStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getShelvesId() {
        return shelvesId;
    }

    public void setShelvesId(String shelvesId) {
        this.shelvesId = shelvesId;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout. The Parcel constructor and readFromParcel
     * read the same 24 values in the same sequence, and a Parcel carries no field names, so
     * inserting, removing or reordering one line without the matching change on the read side
     * shifts every later value into the wrong field or fails a cast.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isZeroProduct);
        // writeValue tags each boxed value with its type before the value. That is why null
        // Integers and Booleans survive, and why the read side must use readValue rather than
        // readInt.
        dest.writeValue(this.volume);
        dest.writeValue(this.id);
        dest.writeValue(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productImg);
        dest.writeValue(this.productType);
        dest.writeString(this.productPrice);
        dest.writeString(this.price);
        dest.writeString(this.productOprice);
        dest.writeValue(this.isEvaluation);
        dest.writeStringList(this.imgs);
        dest.writeValue(this.isEvaluationFlow);
        dest.writeValue(this.evaluationNum);
        dest.writeString(reason);
        dest.writeValue(this.productStatus);
        dest.writeString(this.orderStatus);
        dest.writeString(this.activityType);
        dest.writeString(this.incomeAmount);
        dest.writeString(this.brokerage);
        dest.writeString(this.shelvesId);
        dest.writeString(this.returnPrice);
        dest.writeValue(this.moduleType);
        // orderInfoId comes last here, though it is declared earlier. A new field added after it
        // on both the write and read sides leaves every earlier position unchanged.
        dest.writeString(this.orderInfoId);
    }

    /**
     * Refills this existing instance from a Parcel, reading the same sequence as the constructor
     * below. The Parcel must be positioned at the start of this object's data, and every field is
     * overwritten.
     */
    public void readFromParcel(Parcel source) {
        this.isZeroProduct = source.readString();
        // The cast throws ClassCastException if the value at this position is not an Integer,
        // which happens when the read order drifts from writeToParcel.
        this.volume = (Integer) source.readValue(Integer.class.getClassLoader());
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productName = source.readString();
        this.productImg = source.readString();
        this.productType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.productPrice = source.readString();
        this.price = source.readString();
        this.productOprice = source.readString();
        this.isEvaluation = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.imgs = source.createStringArrayList();
        this.isEvaluationFlow = (Integer) source.readValue(Integer.class.getClassLoader());
        this.evaluationNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.reason = source.readString();
        this.productStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.orderStatus = source.readString();
        this.activityType = source.readString();
        this.incomeAmount = source.readString();
        this.brokerage = source.readString();
        this.shelvesId = source.readString();
        this.returnPrice = source.readString();
        this.moduleType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.orderInfoId = source.readString();
    }

    /**
     * CREATOR uses this constructor to build a new instance. Its reads repeat readFromParcel line
     * for line, so a layout change must be made in writeToParcel, here and in readFromParcel
     * together.
     */
    protected ShoppingBean(Parcel in) {
        this.isZeroProduct = in.readString();
        this.volume = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productName = in.readString();
        this.productImg = in.readString();
        this.productType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productPrice = in.readString();
        this.price = in.readString();
        this.productOprice = in.readString();
        this.isEvaluation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.imgs = in.createStringArrayList();
        this.isEvaluationFlow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.evaluationNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reason = in.readString();
        this.productStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderStatus = in.readString();
        this.activityType = in.readString();
        this.incomeAmount = in.readString();
        this.brokerage = in.readString();
        this.shelvesId = in.readString();
        this.returnPrice = in.readString();
        this.moduleType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderInfoId = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to unparcel this class. newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Creator<ShoppingBean> CREATOR = new Creator<ShoppingBean>() {
        @Override
        public ShoppingBean createFromParcel(Parcel source) {
            return new ShoppingBean(source);
        }

        @Override
        public ShoppingBean[] newArray(int size) {
            return new ShoppingBean[size];
        }
    };
}
