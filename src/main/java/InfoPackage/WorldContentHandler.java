/*
 * Builds a list of continents, each holding its cities, from a world XML document fed to a SAX
 * parser. Opening Continent and Stadt tags create a new object from their name and TownsToUnlock
 * attributes. Opening a value tag sets its flag so characters() knows which city field the trimmed
 * text belongs to, and the matching closing tag clears that flag. Closing Stadt adds the current
 * city to the current continent, and closing Continent adds that continent to the result, so
 * cities must sit inside continents. getData returns the list once parsing ends.
 */
package InfoPackage;

import android.graphics.Point;

import com.lorraTec.zombie.invasion.World.cCityData;
import com.lorraTec.zombie.invasion.World.cContinent;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WorldContentHandler extends DefaultHandler{
	// ===========================================================
	// Fields
	// ===========================================================

	private ArrayList<cContinent> myWorld;
	/**
	 * The continent and city currently being filled. Each is replaced at its opening tag, so
	 * objects already added stay untouched.
	 */
	private cContinent myContinent;
	private cCityData myCity;

	/**
	 * At most one of these flags is expected to be true at a time. characters() checks them in
	 * this order and uses the first one that is set.
	 */
	private boolean in_Population = false;
	private boolean in_Zivil = false;
	private boolean in_Raudi = false;
	private boolean in_Polizei = false;
	private boolean in_TownSize = false;
	private boolean in_Position = false;
	private boolean in_CityImage = false;
	private boolean in_SpecialUnit = false;

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void startDocument() throws SAXException {
		// A new list is made for each parse, so one handler can be reused. The placeholder objects
		// receive any text that appears outside a Continent or Stadt.
		this.myWorld = new ArrayList<cContinent>();
		this.myContinent = new cContinent();
		this.myCity = new cCityData();
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		if (localName.equals("Continent")) {
			this.myContinent = new cContinent();
			this.myContinent.setStName(atts.getValue("name"));
			// A missing or non-numeric attribute makes parseInt throw NumberFormatException, which
			// aborts the parse.
			this.myContinent.setiTownsToUnlock(Integer.parseInt(atts.getValue("TownsToUnlock")));
		} else if (localName.equals("Stadt")) {
			this.myCity = new cCityData();
			this.myCity.setsCityName(atts.getValue("name"));
			this.myCity.setiTownToUnlock(Integer.parseInt(atts.getValue("TownsToUnlock")));
		} else if (localName.equals("population")) {
			this.in_Population = true;
		} else if (localName.equals("zivil")) {
			this.in_Zivil = true;
		} else if (localName.equals("raudi")) {
			this.in_Raudi = true;
		} else if (localName.equals("police")) {
			this.in_Polizei = true;
		} else if (localName.equals("townsize")) {
			this.in_TownSize = true;
		} else if (localName.equals("position")) {
			this.in_Position = true;
		} else if (localName.equals("CityImage")) {
			this.in_CityImage = true;
		} else if (localName.equals("specialUnit")) {
			this.in_SpecialUnit = true;
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char ch[], int start, int length) {
		// Whitespace between tags also arrives here; when no flag is set it is ignored.
		String chars = new String(ch, start, length);
		chars = chars.trim();
		
		if (this.in_Population) {
			this.myCity.setiPopulation(Integer.parseInt(chars));
		} else if (this.in_Zivil) {
			this.myCity.setiZivil(Integer.parseInt(chars));
		} else if (this.in_Raudi) {
			this.myCity.setiRaudi(Integer.parseInt(chars));
		} else if (this.in_Polizei) {
			this.myCity.setiPolizei(Integer.parseInt(chars));
		} else if (this.in_TownSize) {
			this.myCity.setiTownPicture(Integer.parseInt(chars));
		} else if (this.in_Position) {
			// Position text has the form "x.y". For example, in "120.45" the dot is at index 3,
			// giving x 120 and y 45.
			int positionPunkt = chars.indexOf(".");
			int tmpX = Integer.parseInt(chars.substring(0,positionPunkt));
			int tmpY = Integer.parseInt(chars.substring(positionPunkt+1,chars.length()));
			this.myCity.setiPosition(new Point(tmpX,tmpY));
		} else if (this.in_CityImage) {
			// Empty image text gives image 0 instead of a parse error.
			if(chars.equals(""))
				this.myCity.setiCityImage(0);
			else
				this.myCity.setiCityImage(Integer.parseInt(chars));
		} else if (this.in_SpecialUnit) {
			this.myCity.setiSpezailUnit(Integer.parseInt(chars));
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)throws SAXException {
		if (localName.equals("Continent")) {  //check if we are in the right area
			this.myWorld.add(this.myContinent);
		} else if (localName.equals("Stadt")) {
			this.myContinent.addToCityList(this.myCity);
		} else if (localName.equals("population")) {
			this.in_Population = false;
		} else if (localName.equals("zivil")) {
			this.in_Zivil = false;
		} else if (localName.equals("raudi")) {
			this.in_Raudi = false;
		} else if (localName.equals("police")) {
			this.in_Polizei = false;
		} else if (localName.equals("townsize")) {
			this.in_TownSize = false;
		} else if (localName.equals("position")) {
			this.in_Position = false;
		} else if (localName.equals("CityImage")) {
			this.in_CityImage =false;
		} else if (localName.equals("specialUnit")) {
			this.in_SpecialUnit = false;
		}
	}

	public ArrayList<cContinent>getData(){
		return this.myWorld;
	}
}
