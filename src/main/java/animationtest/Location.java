/*
 * A serializable holder of one found place's name, country, UTC offset, coordinates and
 * population, each kept as the text it was given, with a plain getter and setter per field.
 */
package animationtest;

import java.io.Serializable;

/**
 * One place of a search, as ParsedLocation.getLocation() hands it out.
 */
public class Location implements Serializable{
    private String areaName;
    private String country;
    private String UTCoffset;
    /**
     * Latitude and longitude stay text; window joins them as "latitude,longitude" to name the
     * place in the weather query.
     */
    private String latitude;
    private String longitude;
    private String population;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUTCoffset() {
        return UTCoffset;
    }

    public void setUTCoffset(String UTCoffset) {
        this.UTCoffset = UTCoffset;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }
}
