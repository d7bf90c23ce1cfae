/*
 * Builds and renders SVG icons. createSVGFromEdge assembles a fixed 24 by 24 DOM document through
 * createElement, which puts every element in the SVG namespace and appends it to the given parent.
 * rasterize subclasses Batik's ImageTranscoder to turn the SVG at a URL into an ARGB
 * BufferedImage. It takes the image from the writeImage callback instead of writing it to an
 * output.
 */
package fr.belmerix.gind.modeler.util;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SVGGenerator {
    private static final String SVG_NS = "http://www.w3.org/2000/svg";

    /**
     * The palette icon of an edge: a line with an arrow head.
     */
    public Document createSVGFromEdge(GJaxbEdge edge) throws ParserConfigurationException {
        Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
        // Each call starts from a fresh empty document, so no icon shares nodes with another. The
        // root svg is appended straight to the document.
        Element svg = createElement(doc, doc, "svg", "width", "24", "height", "24");
        createElement(doc, svg, "title").setTextContent(edge.getType().getLocalPart());
        // The line runs from the bottom-left corner (2,22) to (19,5), and the polygon's tip at
        // (22,2) finishes it as an arrow head.
        createElement(doc, svg, "line", "x1", "2", "y1", "22", "x2", "19", "y2", "5", "stroke", "black", "stroke-width", "2");
        createElement(doc, svg, "polygon", "points", "22,2 12,6 18,12", "fill", "black");
        return doc;
    }

    private static Element createElement(Document doc, org.w3c.dom.Node parent, String name, String... attributes) {
        Element element = doc.createElementNS(SVG_NS, name);
        // Attributes come as name/value pairs, so callers must pass an even count. With an odd
        // count, attributes[i + 1] throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < attributes.length; i += 2) {
            element.setAttribute(attributes[i], attributes[i + 1]);
        }
        parent.appendChild(element);
        return element;
    }

    /**
     * Renders the SVG at its own size (400 x 400 when it gives none).
     */
    public static BufferedImage rasterize(URL svg) throws TranscoderException {
        // The one-element array lets the anonymous transcoder hand the image back, since a
        // captured local must be effectively final.
        final BufferedImage[] image = new BufferedImage[1];
        new ImageTranscoder() {
            @Override
            public BufferedImage createImage(int width, int height) {
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            }

            @Override
            public void writeImage(BufferedImage img, TranscoderOutput output) {
                image[0] = img;
            }
        }.transcode(new TranscoderInput(svg.toExternalForm()), null);
        return image[0];
    }
}
