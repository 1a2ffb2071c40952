/*
 * Parses the shipped world XML from the source assets folder with a namespace-aware SAX reader and
 * WorldContentHandler, outside Android and the game engine, then checks the cContinent list it
 * yields. The file tests and the inline string test both go through parse, so they use the same
 * reader setup; world only opens the file stream and closes it. The checks cover order and unlock
 * thresholds, city counts that add up to the population, positions and even picture indices. They
 * also cover a TMX map for each city and how blank and unknown elements are read.
 */
package com.lorraTec.zombie.invasion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import InfoPackage.WorldContentHandler;

import com.lorraTec.zombie.invasion.World.cCityData;
import com.lorraTec.zombie.invasion.World.cContinent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Rule: WorldContentHandler reads worldData.xml, as the world map parses it, into continents and cities. */
public class WorldDataTest {
	/**
	 * A path relative to the working directory, so the files are found only when tests run from
	 * the module root.
	 */
	private static final String ASSETS = "src/main/assets/";

	private static ArrayList<cContinent> parse(final InputSource pSource) throws Exception {
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness on, SAX fills the localName argument the handler callbacks
		// receive.
		factory.setNamespaceAware(true);
		final XMLReader reader = factory.newSAXParser().getXMLReader();
		final WorldContentHandler handler = new WorldContentHandler();
		reader.setContentHandler(handler);
		reader.parse(pSource);
		return handler.getData();
	}

	private static ArrayList<cContinent> world() throws Exception {
		// try-with-resources closes the stream even when parsing throws.
		try (InputStream in = new FileInputStream(ASSETS + "WorldData/worldData.xml")) {
			return parse(new InputSource(in));
		}
	}

	@Test
	public void continentsAndCitiesInOrderWithTheirThresholds() throws Exception {
		final ArrayList<cContinent> world = world();
		final String[] continents = { "Africa", "Australia", "Asia", "America", "Europe", "Greenland" };
		final String[][] cities = { { "Cairo", "Nairobi" }, { "Sydney" }, { "Tokyo" }, { "Chicago" }, { "Berlin" }, { "Nuuk" } };
		// Each continent's own threshold equals its index, checked in the loop; city thresholds
		// differ, e.g. Nairobi needs 1 while Africa needs 0.
		final int[][] cityThresholds = { { 0, 1 }, { 1 }, { 2 }, { 3 }, { 4 }, { 5 } };
		assertEquals(6, world.size());
		for (int i = 0; i < 6; i++) {
			assertEquals(continents[i], world.get(i).getStName());
			assertEquals(i, world.get(i).getiTownsToUnlock());
			assertEquals(cities[i].length, world.get(i).getCityData().size());
			for (int j = 0; j < cities[i].length; j++) {
				assertEquals(cities[i][j], world.get(i).getCityData().get(j).getsCityName());
				assertEquals(cityThresholds[i][j], world.get(i).getCityData().get(j).getiTownToUnlock());
			}
		}
	}

	@Test
	public void citiesCarryPeoplePositionPictureAndMap() throws Exception {
		final ArrayList<cContinent> world = world();
		final cCityData nairobi = world.get(0).getCityData().get(1);
		assertEquals(10, nairobi.getiPopulation());
		assertEquals(8, nairobi.getiZivil());
		assertEquals(2, nairobi.getiRaudi());
		assertEquals(1, nairobi.getiTownPicture());
		assertEquals(300, nairobi.getiPosition().x);
		assertEquals(320, nairobi.getiPosition().y);
		assertEquals(2, nairobi.getiCityImage());
		final cCityData nuuk = world.get(5).getCityData().get(0);
		assertEquals(2, nuuk.getiPolizei());
		assertEquals(2, nuuk.getiSpezailUnit());
		assertEquals(12, nuuk.getiCityImage());
		for (int i = 0; i < world.size(); i++) {
			for (final cCityData city : world.get(i).getCityData()) {
				// The city name is the failure message; e.g. Nairobi's 10 = 8 from getiZivil + 2
				// from getiRaudi, so getiPolizei and getiSpezailUnit are 0 there.
				assertEquals(city.getsCityName(), city.getiPopulation(), city.getiZivil() + city.getiRaudi() + city.getiPolizei() + city.getiSpezailUnit());
				assertTrue(city.getiPosition().x >= 0 && city.getiPosition().x < 450 && city.getiPosition().y >= 0 && city.getiPosition().y < 600);
				// Both the index and index + 1 must fit below 18, e.g. Nuuk uses 12 and 13.
				assertTrue(city.getiCityImage() % 2 == 0 && city.getiCityImage() + 1 < 18);
				// Maps are found by continent index and city name, e.g. tmx/City/0/Cairo.tmx.
				assertTrue(new File(ASSETS + "tmx/City/" + i + "/" + city.getsCityName() + ".tmx").isFile());
			}
		}
	}

	@Test
	public void blankCityImageIsTileZeroAndUnknownTagsAreSkipped() throws Exception {
		// A minimal document with a note element the handler has no use for and a CityImage
		// holding one space.
		final ArrayList<cContinent> world = parse(new InputSource(new StringReader("<World><Continent name=\"X\" TownsToUnlock=\"7\">"
				+ "<Stadt name=\"Y\" TownsToUnlock=\"8\"><note>9</note><CityImage> </CityImage></Stadt>"
				+ "</Continent></World>")));
		final cCityData city = world.get(0).getCityData().get(0);
		// The blank CityImage reads as 0. Population stays 0 despite the 9 inside note. The city's
		// own TownsToUnlock 8 is used, not the continent's 7.
		assertEquals(0, city.getiCityImage());
		assertEquals(0, city.getiPopulation());
		assertEquals(8, city.getiTownToUnlock());
	}
}
