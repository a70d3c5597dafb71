/*
 * A mutable holder for one product row, filled through its setters and read through its getters.
 */
package model;

/** One product of a prefecture list (ASSEMBLE_CATES_SELECT_API assemble[]): picture, title, description and price. */
public class AssembleItem {
    private String img;
    private String title;
    private String desc;
    /**
     * A double that reads 0 until it is set. No currency or rounding is applied here.
     */
    private double price;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
