// Stand-in for AndEngine: reads a map in Tiled's XML into a TMXTiledMap.
package org.andengine.extension.tmx;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads <map width height tilewidth tileheight>, its <layer width height> elements and its
 * <objectgroup> elements, each with its own <properties> and its <object x y width height>
 * elements, which have their own <properties>. Other elements (tilesets, tile data) are skipped.
 * An object's numbers may be decimals: they are rounded; a missing one is 0.
 */
final class TMXParser {
	private TMXParser() {
	}

	/** pSourceName names the map in the exception messages. */
	static TMXTiledMap parse(final InputStream pInputStream, final String pSourceName) throws TMXLoadException {
		final Element map;
		try {
			map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pInputStream).getDocumentElement();
		} catch (final ParserConfigurationException | SAXException | IOException e) {
			throw new TMXLoadException("Could not read the XML of the map " + pSourceName + ".", e);
		}
		try {
			final int tileWidth = Integer.parseInt(map.getAttribute("tilewidth"));
			final int tileHeight = Integer.parseInt(map.getAttribute("tileheight"));
			final TMXTiledMap tiledMap = new TMXTiledMap(Integer.parseInt(map.getAttribute("width")),
					Integer.parseInt(map.getAttribute("height")), tileWidth, tileHeight);
			for (final Element child : childElements(map, null)) {
				if ("layer".equals(child.getTagName())) {
					tiledMap.getTMXLayers().add(new TMXLayer(Integer.parseInt(child.getAttribute("width")),
							Integer.parseInt(child.getAttribute("height")), tileWidth, tileHeight));
				} else if ("objectgroup".equals(child.getTagName())) {
					tiledMap.getTMXObjectGroups().add(readObjectGroup(child));
				}
			}
			return tiledMap;
		} catch (final NumberFormatException e) {
			throw new TMXLoadException("A number of the map " + pSourceName + " is missing or bad.", e);
		}
	}

	private static TMXObjectGroup readObjectGroup(final Element pObjectGroup) {
		final TMXObjectGroup group = new TMXObjectGroup();
		readProperties(pObjectGroup, group.getTMXObjectGroupProperties());
		for (final Element element : childElements(pObjectGroup, "object")) {
			final TMXObject object = new TMXObject(roundedAttribute(element, "x"), roundedAttribute(element, "y"),
					roundedAttribute(element, "width"), roundedAttribute(element, "height"));
			readProperties(element, object.getTMXObjectProperties());
			group.getTMXObjects().add(object);
		}
		return group;
	}

	/** Only the element's own <properties>, not those of the elements inside it. */
	private static void readProperties(final Element pOwner, final ArrayList<TMXProperty> pProperties) {
		for (final Element properties : childElements(pOwner, "properties")) {
			for (final Element property : childElements(properties, "property")) {
				pProperties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
	}

	private static int roundedAttribute(final Element pElement, final String pName) {
		// AndEngine's parser reads an object's x and y as required integers, so a decimal or
		// missing x or y fails there instead of being rounded or set to 0.
		return pElement.hasAttribute(pName) ? (int) Math.round(Double.parseDouble(pElement.getAttribute(pName))) : 0;
	}

	/** The element's direct child elements, in file order; only those of the tag when it is not null. */
	private static ArrayList<Element> childElements(final Element pParent, final String pTagName) {
		final ArrayList<Element> elements = new ArrayList<Element>();
		for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (pTagName == null || pTagName.equals(((Element) node).getTagName()))) {
				elements.add((Element) node);
			}
		}
		return elements;
	}
}
