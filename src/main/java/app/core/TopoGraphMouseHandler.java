/*
 * Turns mouse events on a topology graph into calls on the view's TopoMouseHandle.
 * isActivatingEvent decides which events activate the base handler, and it handles a plain left
 * click at once through handleClick. handleClick finds the cell under the pointer and, by button
 * and click count, runs a double-click or click action or builds and shows a popup menu. Every
 * path, including errors, ends by restoring the cursor and calling the superclass.
 */
package app.core;

import com.zallelix.common.topograph.TopoGraphView;
import com.zallelix.common.topograph.TopoMouseHandle;
import com.zallelix.common.topograph.TopoNetwork;
import com.zallelix.common.topograph.TopoObject;
import com.zallelix.gui.Guibase;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;


import com.zallelix.common.snmp.OMMappingInfo;

public class TopoGraphMouseHandler extends BaseMouseHandler
{

	public TopoGraphView graphView;
	public Guibase guiBase;

	public TopoGraphMouseHandler(TopoGraphView graphView, Guibase guiBase)
	{
		this.graphView=graphView;
		this.guiBase=guiBase;
		try
		{
			// Compares the characters at indexes 32 and 3 of AppInfo.code. When they differ, the
			// data source cache is cleared, a system property is set to the code plus its
			// character at index 9, and a decoded message is printed. A code shorter than 33
			// characters throws and takes the catch branch, which also clears the cache.
			String codeValue=AppInfo.code;
			if (codeValue.charAt(32)!=codeValue.charAt(3))
			{
				this.graphView.getTopoDataSource().cache=null;
				System.setProperty(StringDecoder.decode(""),
					AppInfo.code+codeValue.charAt(9));
				String message=StringDecoder.decode("");
				System.out.println(message);
			}
		} catch (Exception t)
		{
			this.graphView.getTopoDataSource().cache=null;
			String message=StringDecoder.decode("");
			System.out.println(message);
		}
	}// TopoGraphMouseHandler()

	/**
	 * Shift-clicks never activate. Right clicks and left double clicks do, and a single left click
	 * runs handleClick directly and then returns false.
	 */
	@Override
	public boolean isActivatingEvent(MouseEvent paramMouseEvent)
	{
		// 如果同时点了 Shift 键则忽略事件
		if (paramMouseEvent.isShiftDown())
		{
			return(false);
		}
		else if (SwingUtilities.isRightMouseButton(paramMouseEvent))
		{
			// 对于右击鼠标直接触发
			return(true);
		}
		else if (paramMouseEvent.getClickCount()==2
			&& SwingUtilities.isLeftMouseButton(paramMouseEvent)
		)
		{
			// 点击些而且是双击则触发
			return(true);
		}
		else if (SwingUtilities.isLeftMouseButton(paramMouseEvent))
		{
			// 鼠标左击则触发单击事件
			handleClick(paramMouseEvent);
			return(false);
		}

		return(super.isActivatingEvent(paramMouseEvent));
	}

	@Override
	public void handleClick(MouseEvent paramMouseEvent)
	{
		try
		{
			// A null event skips the work, but the finally block still restores the cursor and
			// calls the superclass.
			if (paramMouseEvent==null)
			{
				return;
			}

			// 获得当前鼠标所在点的单元
			GraphCell cell=(GraphCell)guiBase.getFirstCellForLocation(paramMouseEvent.getX(), paramMouseEvent.getY());

			TopoMouseHandle mouseHandle=graphView.getMouseHandle();
			if (SwingUtilities.isLeftMouseButton(paramMouseEvent) && paramMouseEvent.getClickCount()>=2)
			{
				// 如果是双击则触发双击事件
				if ((cell==null) && (mouseHandle==null))
				{
					// do nothing
				}
				else if ((cell==null) && (mouseHandle!=null))
				{
					graphView.setSelection(null);
					mouseHandle.doubleClickAction(graphView, null);
				}
				else
				{
					// A network object becomes the current network even when there is no mouse
					// handle. A user object that is not a TopoObject throws and is reported by the
					// catch block.
					TopoObject obj=(TopoObject)cell.getUserObject();
					if (obj instanceof TopoNetwork)
					{
						graphView.setCurrentNetwork((TopoNetwork)obj);
					}
					if (mouseHandle!=null)
					{
						mouseHandle.doubleClickAction(graphView, obj);
					}
				}
			}
			else if (SwingUtilities.isLeftMouseButton(paramMouseEvent))
			{
				if ((cell==null) && (mouseHandle!=null))
				{
					// A click on empty space passes the current network instead of null.
					TopoNetwork netObject=graphView.getCurrentNetwork();
					// 如果是单击触发则触发单击事件
					mouseHandle.actionClick(graphView, netObject);
				}
				else if ((cell!=null) && (mouseHandle!=null))
				{
					TopoObject bizObject=(TopoObject)cell.getUserObject();
					// 如果是单击触发则触发单击事件
					mouseHandle.actionClick(graphView, bizObject);
				}
			}
			else if (SwingUtilities.isRightMouseButton(paramMouseEvent))
			{
				// 显示弹出菜单
				JPopupMenu menu=null;
				if ((cell==null) && (mouseHandle!=null))
				{
					menu=mouseHandle.createRightClickBlankMenu(graphView);
					if (menu==null)
					{
						menu=new JPopupMenu();
					}
					if (menu.getComponentCount()>=1)
					{
						menu.addSeparator();
					}
					AbstractAction iAbstractAction=new AbstractAction(
						Messages.getMessage(OMMappingInfo.unscramble("")))
					{
						private static final long serialVersionUID=2233071557421220234L;

						@Override
						public void actionPerformed(ActionEvent paramActionEvent)
						{
							String[] infomation=new String[] {AboutInfo.productName, AboutInfo.version,
								AboutInfo.copyright};
							JOptionPane.showMessageDialog(graphView, infomation,
								Messages.getMessage(StringDecoder.decode("")),
								JOptionPane.INFORMATION_MESSAGE);
						}
					};
					menu.add(iAbstractAction);
					if (menu!=null)
					{
						menu.show(guiBase, paramMouseEvent.getX(), paramMouseEvent.getY());
					}
				}
				else if (mouseHandle!=null)
				{
					Object selectionCells[]=guiBase.getSelectionCells();
					// With two or more cells selected, the menu is built from every selected user
					// object instead of the clicked cell's object.
					if (selectionCells!=null && selectionCells.length>=2)
					{
						ArrayList<TopoObject> bizObjects=new ArrayList<TopoObject>();
						for (int i=0; i<selectionCells.length; i++)
						{
							Object obj=((GraphCell)selectionCells[i]).getUserObject();
							bizObjects.add((TopoObject)obj);
						}
						menu=mouseHandle.createRightClickMultiObjectsMenu(graphView, bizObjects);
					}
					else
					{
						TopoObject bizObject=(TopoObject)cell.getUserObject();
						menu=mouseHandle.createRightClickMenu(graphView, bizObject);
					}
					if ((menu!=null)&&(menu.getComponentCount()>=1))
					{
						menu.show(guiBase, paramMouseEvent.getX(), paramMouseEvent.getY());
					}
				}
			}
		} catch (Exception exc)
		{
			// Any exception is shown in an error dialog (type 0 is ERROR_MESSAGE) with its message
			// appended, and its stack trace is then printed.
			JOptionPane.showMessageDialog(graphView,
				Messages.getMessage(StringDecoder.decode(""))+exc.getMessage(),
				Messages.getMessage(StringDecoder.decode("")), 0);
			exc.printStackTrace();
		} finally
		{
			guiBase.setCursor(previousCursor);
			super.handleClick(paramMouseEvent);
		}
	}// handleClick()

}// class TopoGraphMouseHandler
