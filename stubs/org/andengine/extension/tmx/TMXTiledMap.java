// Stand-in for AndEngine's TMX extension (no registry serves it): the grid, layers and object groups of a map.
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TMXTiledMap {
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	/** Reads a parsed <map> element; a missing or non-numeric attribute throws NumberFormatException. */
	TMXTiledMap(final Element pMap) {
		this.mTileColumns = Integer.parseInt(pMap.getAttribute("width"));
		this.mTileRows = Integer.parseInt(pMap.getAttribute("height"));
		this.mTileWidth = Integer.parseInt(pMap.getAttribute("tilewidth"));
		this.mTileHeight = Integer.parseInt(pMap.getAttribute("tileheight"));

		final NodeList layers = pMap.getElementsByTagName("layer");
		for(int i = 0; i < layers.getLength(); i++) {
			this.mTMXLayers.add(new TMXLayer());
		}

		final NodeList groups = pMap.getElementsByTagName("objectgroup");
		for(int i = 0; i < groups.getLength(); i++) {
			final TMXObjectGroup group = new TMXObjectGroup();
			final NodeList objects = ((Element) groups.item(i)).getElementsByTagName("object");
			for(int j = 0; j < objects.getLength(); j++) {
				final Element object = (Element) objects.item(j);
				// Tiled may write fractional positions; they are cut to whole pixels.
				group.getTMXObjects().add(new TMXObject((int) Double.parseDouble(object.getAttribute("x")), (int) Double.parseDouble(object.getAttribute("y"))));
			}
			this.mTMXObjectGroups.add(group);
		}
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}
}
