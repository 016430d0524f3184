package com.calbedor.mainlib.business.view.specslistview;

/** Stand-in for the host's spec row of CarSpecsListView: its id, name, brand id and series id. */
public class CarSpecsEntity {

    private final int id;
    private final String name;
    private final String brandId;
    private final String seriesId;

    public CarSpecsEntity(int id, String name, String brandId, String seriesId) {
        this.id = id;
        this.name = name;
        this.brandId = brandId;
        this.seriesId = seriesId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }
}
