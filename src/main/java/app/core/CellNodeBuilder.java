/*
 * Builds one DOM element for a rendered cell from its style attributes. It asks the SvgRenderer
 * for shape and text nodes and appends them in order: an optional shadow, the main shape, then one
 * text node per label. Labels are stacked and centred vertically in the cell bounds, and every
 * position is made relative to the x and y offset.
 */
package app.core;


import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CellNodeBuilder
{
	/**
	 * This is the fill for the shadow shape, not for the cell's own default color, and the field
	 * is shared by every builder.
	 */
	public static String defaultColor=SvgUtils.getColorString(Color.DARK_GRAY);
	public static double labelScale=0.5d;
	public static int cellPadding=3;

	public CellNodeBuilder()
	{
	}

	public Node buildNode(SvgRenderer renderer, Document d, RenderContext context, RenderedCell cell, double x, double y)
	{
		Node node=null;
		Rectangle2D bounds=cell.getBounds();
		CellAttributeMap attribs=cell.getAttributes();
		Element e=d.createElement("");

		String data=CellStyle.getDataAttribute(attribs);
		if (data!=null)
		{
			e.setAttribute(StringDecoder.decode(""), data);
		}

		int shape=ShapeStyle.getShape(attribs);

		Color color=CellStyle.getDefaultColor(attribs);
		String defaultColorString=null;
		if (color!=null)
		{
			defaultColorString=SvgUtils.getColorString(color);
		}

		Color strokeColor=CellStyle.getStrokeColor(attribs);
		String strokeColorString=null;
		if (strokeColor!=null)
		{
			strokeColorString=SvgUtils.getColorString(strokeColor);
		}

		Color textColor=CellStyle.getTextColor(attribs);
		String textColorString=null;
		if (textColor!=null)
		{
			textColorString=SvgUtils.getColorString(textColor);
		}

		float opacity=CellStyle.getOpacity(attribs);

		if (ShapeStyle.isShadowed(attribs))
		{
			// The shadow is shifted up and left by cellPadding, drawn with the shared fill and no
			// stroke, and scaled by labelScale.
			Node shadowNode=renderer.createShape(d, shape, bounds, x-cellPadding, y-cellPadding, defaultColor, null, "none", opacity, labelScale, false);
			e.appendChild(shadowNode);
		}

		node=e.appendChild(renderer.createShape(d, shape, bounds, x, y, defaultColorString, strokeColorString, textColorString, opacity, 1.0d, false));

		Object[] labels=renderer.getLabels(cell);
		int amount=labels.length;

		int lx=(int)(bounds.getX()-x+(bounds.getWidth()/2));

		Font f=CellStyle.getFont(attribs);
		int fs=11;
		if (f!=null)
		{
			fs=f.getSize();
		}

		// Example: two labels at the fallback size 11 with a lineSpacing of 4 give a totalHeight
		// of 30. In a cell 60 high, ly starts at (60-30)/2+11 = 26 for the first baseline, and the
		// loop moves it to 41 for the second.
		int totalHeight=(fs+SvgUtils.lineSpacing)*amount;

		int ly=(int)((bounds.getHeight()-totalHeight)/2)+fs;

		for (int i=0; i<amount; i++)
		{
			color=CellStyle.getLabelColor(attribs);
			String colorstring=null;
			if (color!=null)
			{
				colorstring=SvgUtils.getColorString(color);
			}

			if (labels[i] instanceof Node)
			{
				// A label that is already a node is copied deeply into this document and nested
				// inside a text node created with empty content.
				Node importedNode=d.importNode((Node)labels[i], true);
				Node textnode=renderer.createText(d, "", "middle", f, colorstring, lx, (int)(bounds.getY()+ly-y));

				node=e.appendChild(textnode);
				node.appendChild(importedNode);
			}
			else
			{
				data=String.valueOf(labels[i]);
				node=e.appendChild(renderer.createText(d, data, "middle", f, colorstring, lx, (int)(bounds.getY()+ly-y)));
			}

			ly+=(fs+SvgUtils.lineSpacing);
		}

		return(e);
	}
}
