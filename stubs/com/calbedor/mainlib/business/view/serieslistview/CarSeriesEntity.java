package com.calbedor.mainlib.business.view.serieslistview;

/** Stand-in for the host's series row of CarSeriesListView: its id, name and brand id. */
public class CarSeriesEntity {

    private final int id;
    private final String name;
    private final String brandId;

    public CarSeriesEntity(int id, String name, String brandId) {
        this.id = id;
        this.name = name;
        this.brandId = brandId;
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
}
