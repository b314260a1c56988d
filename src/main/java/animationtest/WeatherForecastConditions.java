/*
 * Holds one forecast day as plain strings, each with a getter and setter: the date, highest and
 * lowest temperatures in Celsius and Fahrenheit, wind speed in two units, wind direction and the
 * weather code. Values are never parsed, and each is null until set. The main window prints one
 * line per day from the date and the Celsius minimum and maximum.
 */
package animationtest;

/**
 * One forecast day that WorldWeatherparser reads, as the service's text.
 */
public class WeatherForecastConditions{
    /**
     * Printed as-is before a colon, so its format is whatever text was stored.
     */
    private String date;
    private String tempMaxC;
    private String tempMaxF;
    /**
     * Shown first in "min to max °C", as in "3 to 9 °C".
     */
    private String tempMinC;
    private String tempMinF;
    private String windSpeedMh;
    private String windSpeedKmph;
    private String windDir16Points;
    private String windDegree;
    private String weatherCode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTempMaxC() {
        return tempMaxC;
    }

    public void setTempMaxC(String tempMaxC) {
        this.tempMaxC = tempMaxC;
    }

    public String getTempMaxF() {
        return tempMaxF;
    }

    public void setTempMaxF(String tempMaxF) {
        this.tempMaxF = tempMaxF;
    }

    public String getTempMinC() {
        return tempMinC;
    }

    public void setTempMinC(String tempMinC) {
        this.tempMinC = tempMinC;
    }

    public String getTempMinF() {
        return tempMinF;
    }

    public void setTempMinF(String tempMinF) {
        this.tempMinF = tempMinF;
    }

    public String getWindSpeedMh() {
        return windSpeedMh;
    }

    public void setWindSpeedMh(String windSpeedMh) {
        this.windSpeedMh = windSpeedMh;
    }

    public String getWindSpeedKmph() {
        return windSpeedKmph;
    }

    public void setWindSpeedKmph(String windSpeedKmph) {
        this.windSpeedKmph = windSpeedKmph;
    }

    public String getWindDir16Points() {
        return windDir16Points;
    }

    public void setWindDir16Points(String windDir16Points) {
        this.windDir16Points = windDir16Points;
    }

    public String getWindDegree() {
        return windDegree;
    }

    public void setWindDegree(String windDegree) {
        this.windDegree = windDegree;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }
}
