/*
 * Holds one VIP product offer: its ids, its name, a VIP type code and two prices, the original and
 * the current one. Nothing here checks the values or relates them to each other.
 */
package com.bravoro.transfer3.entitys;

/** One VIP product; prices are floats so that 18 shows as 18.0. */
public class AppProductInfo {
    /**
     * Numeric fields default to 0 and the name to null until a setter runs.
     */
    private int id;
    private int appid;
    private String product_name;
    private int vip_type;
    private float original_price;
    private float price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
