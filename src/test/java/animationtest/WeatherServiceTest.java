/*
 * Runs ParsedLocation's place search and WorldWeatherparser's forecast read against canned XML
 * served by ProxiedHost, which answers each request with the bytes its function returns and
 * records the requested URIs in asked. Each reader is given its key and query first, then parse()
 * fetches and fills its lists or condition objects, which the tests read back through the getters.
 */
package animationtest;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * Place search and weather against a local server of the test's, reached by the program's URLs.
 */
class WeatherServiceTest {

    /**
     * The second result gives its fields in reverse order, so the lists stay in step only if
     * values are matched by element name rather than by position.
     */
    private static final String RESULTS = "<search_api>\n"
            + " <result><areaName>Paris</areaName><country>France</country><offset>1.0</offset>"
            + "<latitude>48.867</latitude><longitude>2.333</longitude><population>2110694</population></result>\n"
            + " <result><population>1200</population><longitude>-95.555</longitude><latitude>33.661</latitude>"
            + "<offset>-6.0</offset><country>United States of America</country><areaName>Paris</areaName></result>\n"
            + "</search_api>";

    private static ParsedLocation search(String answer, String text) throws Exception {
        ParsedLocation places = new ParsedLocation();
        places.setKey("k");
        places.setSearchedText(text);
        // parse() runs inside the block, while the host is serving; the URL check shows a space in
        // the text sent as %20, so "par is" becomes "par%20is", with the key last.
        try (ProxiedHost host = new ProxiedHost(uri -> answer.getBytes(StandardCharsets.UTF_8))) {
            places.parse();
            assertEquals("http://api.worldweatheronline.com/free/v1/search.ashx?q=" + text.replace(" ", "%20")
                    + "&format=xml&&timezone=yes&num_of_results=10&key=k", host.asked.get(0).toString());
        }
        return places;
    }

    @Test
    void resultsFillTheSixListsInStepAndTheSelectedOneIsHandedOut() throws Exception {
        ParsedLocation places = search(RESULTS, "par is");

        assertEquals(List.of("Paris", "Paris"), places.getAreaName());
        assertEquals(List.of("France", "United States of America"), places.getCountry());
        assertEquals(List.of("1.0", "-6.0"), places.getUTCoffset());
        assertEquals(List.of("48.867", "33.661"), places.getLatitude());
        assertEquals(List.of("2.333", "-95.555"), places.getLongitude());
        assertEquals(List.of("2110694", "1200"), places.getPopulation());

        // setSelected chooses the position in the six lists that getLocation copies into one
        // Location; 1 is the second result.
        places.setSelected(1);
        Location texas = places.getLocation();
        assertEquals("Paris", texas.getAreaName());
        assertEquals("United States of America", texas.getCountry());
        assertEquals("-6.0", texas.getUTCoffset());
        assertEquals("33.661", texas.getLatitude());
        assertEquals("-95.555", texas.getLongitude());
        assertEquals("1200", texas.getPopulation());
    }

    @Test
    void aSearchWithoutResultsDropsTheEarlierOnesAndGivesAnEmptyLocation() throws Exception {
        ParsedLocation places = search(RESULTS, "paris");
        // Index 2 is past both results, yet getLocation returns a Location with null fields
        // instead of failing.
        places.setSelected(2);
        assertNull(places.getLocation().getAreaName(), "selected past the results");

        // A second parse on the same object replaces the earlier results, so the lists end empty
        // rather than keeping the two Paris entries.
        try (ProxiedHost host = new ProxiedHost(uri -> "<search_api></search_api>".getBytes())) {
            places.parse();
        }
        assertTrue(places.getAreaName().isEmpty());
        assertTrue(places.getPopulation().isEmpty());
        // With no results even index 0 is out of range, and it gives the same empty Location.
        places.setSelected(0);
        Location none = places.getLocation();
        assertNull(none.getAreaName());
        assertNull(none.getLatitude());
    }

    private static String day(int n) {
        // Every value derives from n so each day is told apart: n = 3 gives max 30 and min 25
        // Celsius, 130 and 125 Fahrenheit, wind 3 mph and 4 km/h, point P3, 60 degrees, code 113,
        // and a date ending in 3.
        int max = 10 * n, min = max - 5;
        return "<weather><date>2026-12-1" + n + "</date><tempMaxC>" + max + "</tempMaxC><tempMaxF>" + (max + 100)
                + "</tempMaxF><tempMinC>" + min + "</tempMinC><tempMinF>" + (min + 100) + "</tempMinF>"
                + "<windspeedMiles>" + n + "</windspeedMiles><windspeedKmph>" + (n + 1) + "</windspeedKmph>"
                + "<winddirection>NE</winddirection><winddir16Point>P" + n + "</winddir16Point>"
                + "<winddirDegree>" + (n * 20) + "</winddirDegree><weatherCode>" + (n + 110) + "</weatherCode></weather>";
    }

    @Test
    void weatherFillsCurrentConditionsAndFiveDaysAndASixthFromOneOfThem() throws Exception {
        // The request's type and query end up in the current conditions as location type and city
        // name, the last two values checked below.
        String answer = "<data><request><type>LatLon</type><query>Lat 48.87 and Lon 2.33</query></request>"
                + "<current_condition><observation_time>04:21 AM</observation_time><temp_C>3</temp_C>"
                + "<temp_F>37</temp_F><weatherCode>119</weatherCode><windspeedMiles>19</windspeedMiles>"
                + "<windspeedKmph>31</windspeedKmph><winddirDegree>356</winddirDegree><winddir16Point>N</winddir16Point>"
                + "<precipMM>0.6</precipMM><humidity>36</humidity><visibility>6</visibility><pressure>1029</pressure>"
                + "<cloudcover>96</cloudcover></current_condition>"
                + day(1) + day(2) + day(3) + day(4) + day(5) + "</data>";
        WorldWeatherparser weather = new WorldWeatherparser();
        weather.setLocation("Paris, France");
        weather.setKey("k");
        try (ProxiedHost host = new ProxiedHost(uri -> answer.getBytes())) {
            weather.parse();
            // Unlike the search, the location is form-encoded: the comma becomes %2C and the space
            // +.
            assertEquals("http://api.worldweatheronline.com/free/v1/weather.ashx?q=Paris%2C+France&format=xml&num_of_days=5&key=k",
                    host.asked.get(0).toString());
        }

        WeatherCurrentConditions now = weather.getCurrentConditions();
        assertEquals(List.of("04:21 AM", "3", "37", "119", "19", "31", "356", "N", "0.6", "36", "6", "1029", "96",
                "LatLon", "Lat 48.87 and Lon 2.33"),
                List.of(now.getObservationTime(), now.getTempC(), now.getTempF(), now.getWeatherCode(),
                        now.getWindSpeedMiles(), now.getWindSpeedKm(), now.getWindDirDegree(), now.getWindDir16points(),
                        now.getPrecipitMM(), now.getHumidity(), now.getVisibility(), now.getPressure(),
                        now.getCloudCover(), now.getLocationType(), now.getCityName()));

        List<WeatherForecastConditions> days = List.of(weather.getDay1(), weather.getDay2(), weather.getDay3(),
                weather.getDay4(), weather.getDay5());
        Function<WeatherForecastConditions, List<String>> fields = d -> List.of(d.getDate(), d.getTempMaxC(),
                d.getTempMaxF(), d.getTempMinC(), d.getTempMinF(), d.getWindSpeedMh(), d.getWindSpeedKmph(),
                d.getWindDir16Points(), d.getWindDegree(), d.getWeatherCode());
        for (int n = 1; n <= 5; n++) {
            String max = "" + 10 * n, min = "" + (10 * n - 5);
            assertEquals(List.of("2026-12-1" + n, max, "" + (10 * n + 100), min, "" + (10 * n + 95), "" + n,
                    "" + (n + 1), "P" + n, "" + (n * 20), "" + (n + 110)), fields.apply(days.get(n - 1)));
        }

        WeatherForecastConditions sixth = weather.getDay6();
        // The sixth day copies one of the five; the tenth character of its date is that day's n,
        // so a date ending in 3 picks index 2.
        WeatherForecastConditions copied = days.get(sixth.getDate().charAt(9) - '1');
        // The copy's Celsius temperatures move by one shift of at most 3 degrees either way, and
        // its Fahrenheit ones by the shift times 1.8, rounded: a shift of -2 gives round(-3.6) =
        // -4, so a copied max of 130 F becomes 126.
        int shift = Integer.parseInt(sixth.getTempMaxC()) - Integer.parseInt(copied.getTempMaxC());
        assertTrue(Math.abs(shift) <= 3);
        assertEquals(Integer.parseInt(copied.getTempMinC()) + shift, Integer.parseInt(sixth.getTempMinC()));
        assertEquals(Integer.parseInt(copied.getTempMaxF()) + Math.round(shift * 1.8f), Integer.parseInt(sixth.getTempMaxF()));
        assertEquals(Integer.parseInt(copied.getTempMinF()) + Math.round(shift * 1.8f), Integer.parseInt(sixth.getTempMinF()));
        // Positions 5 to 9, the wind fields and the weather code, are copied unchanged.
        assertEquals(fields.apply(copied).subList(5, 10), fields.apply(sixth).subList(5, 10));
    }
}
