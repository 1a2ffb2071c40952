// Stand-in for AndEngine's TMX extension (no registry serves it): loads a TMX map from the assets.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TMXLoader {
	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try {
			final Element map;
			final InputStream in = this.mAssetManager.open(pAssetPath);
			try {
				map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
			// Each tileset texture is read from its image, whose source is relative to the map's folder.
			final NodeList images = map.getElementsByTagName("image");
			for(int i = 0; i < images.getLength(); i++) {
				final String source = ((Element) images.item(i)).getAttribute("source");
				this.mAssetManager.open(Paths.get(pAssetPath).resolveSibling(source).normalize().toString()).close();
			}
			return new TMXTiledMap(map);
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load TMX map " + pAssetPath + ": " + e.getMessage(), e);
		}
	}
}
