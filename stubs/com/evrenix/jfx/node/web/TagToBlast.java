// Stand-in for the host's page cleaner: removes the elements of one tag whose class attribute
// equals the given class.
package com.evrenix.jfx.node.web;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TagToBlast {
    private final String tag;
    private final String clazz;

    public TagToBlast(String tag, String clazz) {
        this.tag = tag;
        this.clazz = clazz;
    }

    public void blastFrom(Document doc) {
        NodeList found = doc.getElementsByTagName(tag);
        for (int i = found.getLength() - 1; i >= 0; i--) {
            Element element = (Element) found.item(i);
            if (clazz.equals(element.getAttribute("class"))) {
                element.getParentNode().removeChild(element);
            }
        }
    }
}
