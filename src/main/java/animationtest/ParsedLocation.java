/*
 * Holds the results of a place search. parse() builds a request URL from the stored encoded search
 * text and key, reads the XML reply from the worldweatheronline search service, and fills six
 * parallel lists with one entry per result element. getLocation() then turns the entry at index
 * selected into a Location. setSearchedText and setKey must be called before parse(), since both
 * go straight into the request URL. Each result adds exactly one item to every list, so index i
 * refers to the same place in all six.
 */
package animationtest;

import java.io.Serializable;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ParsedLocation implements Serializable{
    private String searchedText;
    private String key;
    /**
     * Index of the chosen result, counted from 0. The setter accepts any value; when it is not
     * below the number of results, getLocation() returns a Location on which none of the setters
     * was called.
     */
    private int selected = 0;
    
    /**
     * Six parallel lists in which index i of each holds one field of the i-th result.
     * getLocation() reads the same index from all six, so lists passed in through the setters must
     * be the same length.
     */
    private LinkedList<String>  areaName = new LinkedList(),
                                country = new LinkedList(),
                                UTCoffset = new LinkedList(),
                                latitude= new LinkedList(),
                                longitude= new LinkedList(),
                                population= new LinkedList();

    public String getSearchedText() {
        return searchedText;
    }

    public void setSearchedText(String searchedText) {
        // URL-encoded, spaces as %20, because the text goes straight into the request URL; a null
        // argument throws NullPointerException.
        searchedText = URLEncoder.encode(searchedText, StandardCharsets.UTF_8).replace("+", "%20");
        
        this.searchedText = searchedText;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public LinkedList<String> getAreaName() {
        return areaName;
    }

    public LinkedList<String> getCountry() {
        return country;
    }

    public LinkedList<String> getUTCoffset() {
        return UTCoffset;
    }

    public LinkedList<String> getLatitude() {
        return latitude;
    }

    public LinkedList<String> getLongitude() {
        return longitude;
    }

    public LinkedList<String> getPopulation() {
        return population;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }

    public void setAreaName(LinkedList<String> areaName) {
        this.areaName = areaName;
    }

    public void setCountry(LinkedList<String> country) {
        this.country = country;
    }

    public void setUTCoffset(LinkedList<String> UTCoffset) {
        this.UTCoffset = UTCoffset;
    }

    public void setLatitude(LinkedList<String> latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(LinkedList<String> longitude) {
        this.longitude = longitude;
    }

    public void setPopulation(LinkedList<String> population) {
        this.population = population;
    }

    /**
     * Builds a fresh Location from the six values at index selected. Example: with three results
     * and selected 1, the second result's name, country, coordinates, population and offset are
     * copied; with selected 3, the Location comes back untouched.
     */
    public Location getLocation()
    {
        Location temp = new Location();
        
        // Only areaName's size is checked, and the other lists are assumed to be as long. parse()
        // keeps this true by adding to all six lists for every result.
        if ((areaName.size() > 0) && (selected < areaName.size())  )
        {
        temp.setAreaName( areaName.get(selected) );
        temp.setCountry( country.get(selected) );
        temp.setLatitude( latitude.get(selected) );
        temp.setLongitude( longitude.get(selected) );
        temp.setPopulation( population.get(selected) );
        temp.setUTCoffset( UTCoffset.get(selected) );
        }
        
        return temp;
    }
    
    public void removeAll()
    {
        // removeAll with the list itself as the argument removes every element. Each list is left
        // empty but stays the same object, so references obtained from the getters see the change.
        areaName.removeAll(areaName);
        country.removeAll(country);
        UTCoffset.removeAll(UTCoffset);
        latitude.removeAll(latitude);
        longitude.removeAll(longitude);
        population.removeAll(population);
    }  
    
    public void parse()
    {
        // Emptied first so that a new search never appends to the previous search's results.
        areaName.removeAll(areaName);
        country.removeAll(country);
        UTCoffset.removeAll(UTCoffset);
        latitude.removeAll(latitude);
        longitude.removeAll(longitude);
        population.removeAll(population);
        
        try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // no external entities from the remote response
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setXIncludeAware(false);
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // searchedText is put into the query as stored, already URL-encoded; at most ten
                // results are asked for.
                Document doc = builder.parse(new URL("http://api.worldweatheronline.com/free/v1/search.ashx?q="+searchedText+"&format=xml&&timezone=yes&num_of_results=10&key="+key).openStream());

                // Finds every result element at any depth, in document order. If there are none,
                // the loop runs zero times and the lists stay empty.
                NodeList nList = doc.getElementsByTagName("result");

                for (int i = 0; i < nList.getLength(); i++) {
                    // Each result adds one entry per list, using "" for a missing child, which
                    // keeps the six lists aligned.
                    areaName.add( getChildText(nList.item(i).getChildNodes(), "areaName") );
                    country.add( getChildText(nList.item(i).getChildNodes(), "country") );
                    UTCoffset.add( getChildText(nList.item(i).getChildNodes(), "offset") );
                    latitude.add( getChildText(nList.item(i).getChildNodes(), "latitude") );
                    longitude.add( getChildText(nList.item(i).getChildNodes(), "longitude") );
                    population.add( getChildText(nList.item(i).getChildNodes(), "population") );
                }

                }catch (Exception e)
            {
                // on any failure the lists keep what was parsed so far
            }
    }
    
    /**
     * Scans only the direct children for the first node whose name matches exactly, including
     * case, and returns its full text content. A result without that child yields "" rather than
     * null.
     */
    private static String getChildText(NodeList list ,String name)
    {
        for (int q=0;q<list.getLength();q++)
            if ( list.item(q).getNodeName().equals(name) ) 
                return list.item(q).getTextContent();
        
        return "";        
    }        
    
}
