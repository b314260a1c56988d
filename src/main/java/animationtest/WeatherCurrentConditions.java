/*
 * Holds one observation of current weather as plain strings, each with a getter and setter: time,
 * temperatures in both units, weather code, wind speed in two units and direction as degrees and
 * as compass points, plus precipitation, humidity, visibility, pressure, cloud cover, and the
 * place's type and city name. Nothing is parsed or checked, so every value is exactly the text set
 * into it and is null until set. The main window reads only the Celsius temperature, the kilometre
 * wind speed, the compass direction and the humidity to build its notification.
 */
package animationtest;

/**
 * The current conditions that WorldWeatherparser reads, as the service's text.
 */
public class WeatherCurrentConditions{
    private String observationTime;
    /**
     * Window prints this followed by " °C".
     */
    private String tempC;
    private String tempF;
    /**
     * The code stays as text; this class maps it to no description.
     */
    private String weatherCode;
    private String windSpeedMiles;
    private String windSpeedKm;
    private String windDirDegree;
    /**
     * Window prints this after the km/h speed, as in "wind 11 km/h NW".
     */
    private String windDir16points;
    private String precipitMM;
    /**
     * Window appends " %" after this value.
     */
    private String humidity;
    private String visibility;
    private String pressure;
    private String cloudCover;
    private String locationType;
    private String cityName;

    public String getObservationTime() {
        return observationTime;
    }

    public void setObservationTime(String observationTime) {
        this.observationTime = observationTime;
    }

    public String getTempC() {
        return tempC;
    }

    public void setTempC(String tempC) {
        this.tempC = tempC;
    }

    public String getTempF() {
        return tempF;
    }

    public void setTempF(String tempF) {
        this.tempF = tempF;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getWindSpeedMiles() {
        return windSpeedMiles;
    }

    public void setWindSpeedMiles(String windSpeedMiles) {
        this.windSpeedMiles = windSpeedMiles;
    }

    public String getWindSpeedKm() {
        return windSpeedKm;
    }

    public void setWindSpeedKm(String windSpeedKm) {
        this.windSpeedKm = windSpeedKm;
    }

    public String getWindDirDegree() {
        return windDirDegree;
    }

    public void setWindDirDegree(String windDirDegree) {
        this.windDirDegree = windDirDegree;
    }

    public String getWindDir16points() {
        return windDir16points;
    }

    public void setWindDir16points(String windDir16points) {
        this.windDir16points = windDir16points;
    }

    public String getPrecipitMM() {
        return precipitMM;
    }

    public void setPrecipitMM(String precipitMM) {
        this.precipitMM = precipitMM;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(String cloudCover) {
        this.cloudCover = cloudCover;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
