package animationtest;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds the query settings, fetches the service's XML and fills the current conditions plus six
 * forecast days. Location and key must be set before parse() is called.
 */
public class WorldWeatherparser {

    private String location;
    private String key;
    /**
     * Sent as num_of_days. parse() reads weather elements 0 to 4, so a response with fewer than
     * five of them makes NodeList.item return null and a NullPointerException follow.
     */
    private int numOfDays = 5;
    private WeatherCurrentConditions currentConditions;
    private WeatherForecastConditions day1;
    private WeatherForecastConditions day2;
    private WeatherForecastConditions day3;
    private WeatherForecastConditions day4;
    private WeatherForecastConditions day5;
    private WeatherForecastConditions day6;

    /**
     * This function will initialize all of the parsed objects (including
     * current conditions and the Forecast for the other days. The 6th day is
     * generated from a randomly picked day of the first five, with its
     * temperatures shifted by a small random amount.
     *
     * This method will obtain the Document Element from the XML sent by the
     * WorldWeatherServer.
     *
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws MalformedURLException
     * @throws IOException
     */
    public void parse() throws ParserConfigurationException, SAXException, MalformedURLException, IOException {
        //Current conditions before the Forecast
        currentConditions = new WeatherCurrentConditions();
        // New objects are made on every call, so references handed out by the getters before a
        // re-parse keep their old values.
        day1 = new WeatherForecastConditions();
        day2 = new WeatherForecastConditions();
        day3 = new WeatherForecastConditions();
        day4 = new WeatherForecastConditions();
        day5 = new WeatherForecastConditions();
        day6 = new WeatherForecastConditions();

        DocumentBuilderFactory fct = DocumentBuilderFactory.newInstance();
        //The response comes from a remote server, so external entities are not resolved
        fct.setFeature("http://xml.org/sax/features/external-general-entities", false);
        fct.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // This is an Apache parser feature. A parser that does not recognise it makes setFeature
        // throw ParserConfigurationException, so parse() fails before any request is sent.
        fct.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        fct.setExpandEntityReferences(false);
        DocumentBuilder builder = fct.newDocumentBuilder();

        //This URL will extract the XML from the WorldWeatherServer true. 
        Document document = builder.parse(new URL("http://api.worldweatheronline.com/free/v1/weather.ashx?q=" + URLEncoder.encode(location, StandardCharsets.UTF_8) + "&format=xml&num_of_days=" + numOfDays + "&key=" + key).openStream());

        /**
         ** The following line will the actual xml file into the attributes and
         * parsle them for our application *
         */
        currentConditions.setObservationTime(document.getElementsByTagName("observation_time").item(0).getTextContent());
        // item(0) takes the first element with that tag anywhere in the document. A missing tag
        // gives null and a NullPointerException. Values are stored as the raw text, with no
        // parsing.
        currentConditions.setTempC(document.getElementsByTagName("temp_C").item(0).getTextContent());
        currentConditions.setTempF(document.getElementsByTagName("temp_F").item(0).getTextContent());
        currentConditions.setWeatherCode(document.getElementsByTagName("weatherCode").item(0).getTextContent());
        currentConditions.setWindSpeedMiles(document.getElementsByTagName("windspeedMiles").item(0).getTextContent());
        currentConditions.setWindSpeedKm(document.getElementsByTagName("windspeedKmph").item(0).getTextContent());
        currentConditions.setWindDirDegree(document.getElementsByTagName("winddirDegree").item(0).getTextContent());
        currentConditions.setWindDir16points(document.getElementsByTagName("winddir16Point").item(0).getTextContent());
        currentConditions.setPrecipitMM(document.getElementsByTagName("precipMM").item(0).getTextContent());
        currentConditions.setHumidity(document.getElementsByTagName("humidity").item(0).getTextContent());
        currentConditions.setVisibility(document.getElementsByTagName("visibility").item(0).getTextContent());
        currentConditions.setPressure(document.getElementsByTagName("pressure").item(0).getTextContent());
        currentConditions.setCloudCover(document.getElementsByTagName("cloudcover").item(0).getTextContent());
        currentConditions.setLocationType(document.getElementsByTagName("type").item(0).getTextContent());
        currentConditions.setCityName(document.getElementsByTagName("query").item(0).getTextContent());

        // The forecast days are taken in document order, and index 0 becomes day1.
        NodeList days = document.getElementsByTagName("weather");

        // Children are read by position. getChildNodes also counts text nodes, so whitespace
        // between elements in the response would shift every index. Index 7 is not read.
        day1.setDate(days.item(0).getChildNodes().item(0).getTextContent());
        day1.setTempMaxC(days.item(0).getChildNodes().item(1).getTextContent());
        day1.setTempMaxF(days.item(0).getChildNodes().item(2).getTextContent());
        day1.setTempMinC(days.item(0).getChildNodes().item(3).getTextContent());
        day1.setTempMinF(days.item(0).getChildNodes().item(4).getTextContent());
        day1.setWindSpeedMh(days.item(0).getChildNodes().item(5).getTextContent());
        day1.setWindSpeedKmph(days.item(0).getChildNodes().item(6).getTextContent());
        day1.setWindDir16Points(days.item(0).getChildNodes().item(8).getTextContent());
        day1.setWindDegree(days.item(0).getChildNodes().item(9).getTextContent());
        day1.setWeatherCode(days.item(0).getChildNodes().item(10).getTextContent());

        day2.setDate(days.item(1).getChildNodes().item(0).getTextContent());
        day2.setTempMaxC(days.item(1).getChildNodes().item(1).getTextContent());
        day2.setTempMaxF(days.item(1).getChildNodes().item(2).getTextContent());
        day2.setTempMinC(days.item(1).getChildNodes().item(3).getTextContent());
        day2.setTempMinF(days.item(1).getChildNodes().item(4).getTextContent());
        day2.setWindSpeedMh(days.item(1).getChildNodes().item(5).getTextContent());
        day2.setWindSpeedKmph(days.item(1).getChildNodes().item(6).getTextContent());
        day2.setWindDir16Points(days.item(1).getChildNodes().item(8).getTextContent());
        day2.setWindDegree(days.item(1).getChildNodes().item(9).getTextContent());
        day2.setWeatherCode(days.item(1).getChildNodes().item(10).getTextContent());

        day3.setDate(days.item(2).getChildNodes().item(0).getTextContent());
        day3.setTempMaxC(days.item(2).getChildNodes().item(1).getTextContent());
        day3.setTempMaxF(days.item(2).getChildNodes().item(2).getTextContent());
        day3.setTempMinC(days.item(2).getChildNodes().item(3).getTextContent());
        day3.setTempMinF(days.item(2).getChildNodes().item(4).getTextContent());
        day3.setWindSpeedMh(days.item(2).getChildNodes().item(5).getTextContent());
        day3.setWindSpeedKmph(days.item(2).getChildNodes().item(6).getTextContent());
        day3.setWindDir16Points(days.item(2).getChildNodes().item(8).getTextContent());
        day3.setWindDegree(days.item(2).getChildNodes().item(9).getTextContent());
        day3.setWeatherCode(days.item(2).getChildNodes().item(10).getTextContent());

        day4.setDate(days.item(3).getChildNodes().item(0).getTextContent());
        day4.setTempMaxC(days.item(3).getChildNodes().item(1).getTextContent());
        day4.setTempMaxF(days.item(3).getChildNodes().item(2).getTextContent());
        day4.setTempMinC(days.item(3).getChildNodes().item(3).getTextContent());
        day4.setTempMinF(days.item(3).getChildNodes().item(4).getTextContent());
        day4.setWindSpeedMh(days.item(3).getChildNodes().item(5).getTextContent());
        day4.setWindSpeedKmph(days.item(3).getChildNodes().item(6).getTextContent());
        day4.setWindDir16Points(days.item(3).getChildNodes().item(8).getTextContent());
        day4.setWindDegree(days.item(3).getChildNodes().item(9).getTextContent());
        day4.setWeatherCode(days.item(3).getChildNodes().item(10).getTextContent());

        day5.setDate(days.item(4).getChildNodes().item(0).getTextContent());
        day5.setTempMaxC(days.item(4).getChildNodes().item(1).getTextContent());
        day5.setTempMaxF(days.item(4).getChildNodes().item(2).getTextContent());
        day5.setTempMinC(days.item(4).getChildNodes().item(3).getTextContent());
        day5.setTempMinF(days.item(4).getChildNodes().item(4).getTextContent());
        day5.setWindSpeedMh(days.item(4).getChildNodes().item(5).getTextContent());
        day5.setWindSpeedKmph(days.item(4).getChildNodes().item(6).getTextContent());
        day5.setWindDir16Points(days.item(4).getChildNodes().item(8).getTextContent());
        day5.setWindDegree(days.item(4).getChildNodes().item(9).getTextContent());
        day5.setWeatherCode(days.item(4).getChildNodes().item(10).getTextContent());

        //random number to pick one day
        int random = window.getRandomInRange(0, 4);
        // Day 6 copies one of the first five days, date included, so its date always repeats one
        // of day1 to day5. The index must stay within 0 to 4 because only five days are read.
        day6.setDate(days.item(random).getChildNodes().item(0).getTextContent());
        day6.setTempMaxC(days.item(random).getChildNodes().item(1).getTextContent());
        day6.setTempMaxF(days.item(random).getChildNodes().item(2).getTextContent());
        day6.setTempMinC(days.item(random).getChildNodes().item(3).getTextContent());
        day6.setTempMinF(days.item(random).getChildNodes().item(4).getTextContent());
        day6.setWindSpeedMh(days.item(random).getChildNodes().item(5).getTextContent());
        day6.setWindSpeedKmph(days.item(random).getChildNodes().item(6).getTextContent());
        day6.setWindDir16Points(days.item(random).getChildNodes().item(8).getTextContent());
        day6.setWindDegree(days.item(random).getChildNodes().item(9).getTextContent());
        day6.setWeatherCode(days.item(random).getChildNodes().item(10).getTextContent());

        //Random Number for 2 possibilities (up to 3 degrees lower or higher)
        int outcome = window.getRandomInRange(0, 1);
        int changes = window.getRandomInRange(0, 3);
        int changesF = Math.round(changes * 1.8f);

        // Outcome 1 raises all four temperatures and any other value lowers them. Fahrenheit moves
        // by the same change in its own degrees. For example, with changes 2 and outcome 0, max C
        // "20" becomes "18" and max F "68" becomes "64".
        if (outcome == 1) {
            // Integer.parseInt throws NumberFormatException if the copied text is not a plain
            // integer, for example empty or decimal text.
            day6.setTempMaxC((Integer.parseInt(day6.getTempMaxC()) + changes) + "");
            day6.setTempMinC((Integer.parseInt(day6.getTempMinC()) + changes) + "");
            day6.setTempMaxF((Integer.parseInt(day6.getTempMaxF()) + changesF) + "");
            day6.setTempMinF((Integer.parseInt(day6.getTempMinF()) + changesF) + "");

        } else {
            day6.setTempMaxC((Integer.parseInt(day6.getTempMaxC()) - changes) + "");
            day6.setTempMinC((Integer.parseInt(day6.getTempMinC()) - changes) + "");
            day6.setTempMaxF((Integer.parseInt(day6.getTempMaxF()) - changesF) + "");
            day6.setTempMinF((Integer.parseInt(day6.getTempMinF()) - changesF) + "");
        }
    }

    /**
     *
     * @return the location as string
     */
    public String getLocation() {
        return location;
    }

    /**
     *
     * @param location sets the string location for world weather service
     */
    public void setLocation(String location) {
        // URL-encoded into the request query string.
        this.location = location;
    }

    /**
     *
     * @return obtaining key value
     */
    public String getKey() {
        return key;
    }

    /**
     *
     * @param key value for world weather service
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     *
     * @return returns the currents weather conditions from WorldWeatherService
     */
    public WeatherCurrentConditions getCurrentConditions() {
        // Null until parse() has run at least once. The same holds for every day getter below.
        return currentConditions;
    }

    /**
     *
     * @return returns the value of forecast day 1
     */
    public WeatherForecastConditions getDay1() {
        return day1;
    }

    /**
     *
     * @return returns the value of forecast day 2
     */
    public WeatherForecastConditions getDay2() {
        return day2;
    }

    /**
     *
     * @return ruturns the value of forecast day 3
     */
    public WeatherForecastConditions getDay3() {
        return day3;
    }

    /**
     *
     * @return returns the value of forecast day 4
     */
    public WeatherForecastConditions getDay4() {
        return day4;
    }

    /**
     *
     * @return returns the value of forecast day 5
     */
    public WeatherForecastConditions getDay5() {
        return day5;
    }

    /**
     *
     * @return returns the value of forecast day 6
     */
    public WeatherForecastConditions getDay6() {
        return day6;
    }
}
