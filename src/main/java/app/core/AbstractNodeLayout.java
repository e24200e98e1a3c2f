/*
 * Lays out graph nodes by reading and writing their geometry in the context's binding scope, and
 * by reading node attributes and scale from the view. Geometry is never changed in place:
 * setAttributes and moveTo clone the stored SceneNode, change the copy and put it back. While
 * enabled is true, getBounds and moveTo widen or shift a node's box by its view state's
 * right-branch extent, converted from view units to model units by dividing by the view scale.
 */
package app.core;

import com.zallelix.nms.framework.discover.DiscoverAPI;

import java.util.List;
import java.util.Map;

public abstract class AbstractNodeLayout implements Positioner {

  /**
   * Graph model that supplies the scope, the view and node attributes for every method here.
   */
  public GraphModel context;
  /**
   * Starts true; when false, getBounds and moveTo use only the stored geometry and ignore the
   * view's branch extent.
   */
  public boolean enabled;

  /**
   * 构造器。
   *
   * @param context 指定上下文。
   */
  public AbstractNodeLayout( GraphModel context ) {
    this.context = context;
    this.enabled = true;
  }

  /**
   * 缺省为空实现，不做任何处理。
   *
   * @param node 指定节点。
   * @param x 指定X坐标。
   * @param y 指定Y坐标。
   */
  @Override
  public void placeAt( Object node, double x, double y ) {
  }

  /**
   * 读取上下文。
   *
   * @return 返回上下文。
   */
  public GraphModel getContext() {
    return this.context;
  }

  /**
   * 读取指定节点的属性。
   *
   * @param id 指定属性标识。
   * @param node 指定节点。
   * @return 返回指定属性值（缺省为null）。
   */
  public Object getProperty( Object id, Object node ) {
    return getProperty( id, node, null, false );
  }

  /**
   * 读取指定节点的属性。
   *
   * @param id 指定属性标识。
   * @param node 指定节点。
   * @param cache 未使用。
   * @param clean 未使用。
   * @return 返回指定属性值（缺省为null）。
   */
  public Object getProperty( Object id, Object node, Object cache, boolean clean ) {
    Map attributes = null;
    // Attributes from the node's view state take precedence; the model's attributes are used only
    // when the view has no state for the node.
    NodeState state = this.context.getView().findState( node );
    if ( state != null ) {
      attributes = state.getAttributes();
    } else {
      attributes = this.context.getNodeAttributes( node );
    }
    if ( attributes != null ) {
      return attributes.get( id );
    } else {
      return null;
    }
  }

  /**
   * 读取是否允许布局的标识。
   *
   * @return 返回是否允许标识。
   */
  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * 设置是否允许布局。
   *
   * @param value 指定是否允许值。
   */
  public void setEnabled( boolean value ) {
    this.enabled = value;
  }

  /**
   * 判断特定节点是否可见。
   *
   * @param node 特定节点。
   * @return 返回是否可见。
   */
  public boolean isVisible( Object node ) {
    return this.context.isNodeVisible( node );
  }

  /**
   * 判断特定节点是否被固定的。
   *
   * @param node 特定节点。
   * @return 返回是否被固定的。
   */
  public boolean isFixed( Object node ) {
    BindingScope scope = this.context.getScope();
    // Only a movable vertex counts as not fixed; edges and other cells always report fixed.
    if ( scope.isVertex( node ) != false ) {
      if ( this.context.isCellMovable( node ) != false ) {
        return false;
      }
    }
    return true;
  }

  /**
   * 判断特定节点是否可选中的。
   *
   * @param node 特定节点。
   * @return 返回是否可选中的。
   */
  public boolean isSelectable( Object node ) {
    boolean flag = false;
    BindingScope scope = this.context.getScope();
    // Returns false only for a movable edge whose source and target terminals are both set; every
    // other case yields true.
    if ( scope.isEdge( node ) != false ) {
      if ( this.context.isCellMovable( node ) != false ) {
        if ( scope.getTerminal( node, true ) != null ) {
          if ( scope.getTerminal( node, false ) != null ) {
            flag = false;
          } else {
            flag = true;
          }
        } else {
          flag = true;
        }
      } else {
        flag = true;
      }
    } else {
      flag = true;
    }
    
    return flag;
  }

  public void updateStatus( Object node, boolean status ) {
    // A true status writes "0"; updateStatusLabel below does the reverse and writes "0" when
    // status is false.
    String value = status? "0" : StringCodec.decode( "" );
    this.context.setProperty( GraphConstants.NODE_STATUS, value, new Object[] { node } );
  }

  public void updateStatusLabel( Object node, boolean status ) {
    String value = status == false? "0" : DiscoverAPI.decode( "" );
    this.context.setProperty( GraphConstants.NODE_STATUS_LABEL, value, new Object[] { node } );
  }
  
  /**
   * 设置节点子树的曲线。
   *
   * @param node 指定节点。
   * @param children 指定子树的曲线列表。
   */
  public void setAttributes( Object node, List<CurvePoint> children ) {
    BindingScope scope = this.context.getScope();
    SceneNode curNode = scope.getGeometry( node );
    // A node without geometry gets a new locked SceneNode; an existing one is cloned so the stored
    // object is replaced rather than changed.
    if ( curNode == null ) {
      curNode = new SceneNode();
      curNode.setLocked( true );
    } else {
      curNode = (SceneNode) curNode.clone();
    }
    curNode.setChildren( children );
    scope.put( node, curNode );
  }
 /**
   * 读取节点的边界。
   * 
   * @param node 指定节点。
   * @return 返回边界。
   */
  public Bounds getBounds( Object node ) {
    BindingScope scope = this.context.getScope();
    Bounds bounds = scope.getGeometry( node );
    if ( bounds == null ) return null;
    if ( this.enabled ) {
      NodeState state = this.context.getView().findState( node );
      if ( state != null ) {
        double scale = this.context.getView().getScale();
        Bounds curBounds = state.getRightBranch();
        double scaleX, scaleY, scaleWidth, scaleHeight;
        // Offsets are taken between the branch box and the state box, then divided by scale.
        // Example: state x=100, w=50; branch x=90, w=80; scale 2 gives scaleX=-5 and
        // scaleWidth=10, so x moves 5 left and width grows by 15.
        scaleX = (curBounds.getX() - state.getX()) / scale;
        scaleY = (curBounds.getY() - state.getY()) / scale;
        scaleWidth = (curBounds.getX() + curBounds.getWidth() - state.getX() - state.getWidth()) / scale;
        scaleHeight = (curBounds.getY() + curBounds.getHeight() - state.getY() - state.getHeight()) / scale;
        bounds = new Bounds( bounds.getX() + scaleX, bounds.getY() + scaleY, 
                             bounds.getWidth() - scaleX + scaleWidth, bounds.getHeight() - scaleY + scaleHeight );
      }
    }
    // A fresh copy is returned, so callers can change it without touching the geometry held in the
    // scope.
    return new Bounds( bounds );
  }

  /**
   * 移动子树到指定位置。
   * 
   * @param node 指定节点。
   * @param x 指定位置的X坐标。
   * @param y 指定位置的Y坐标。
   * @return 返回子树的边界。
   */
  public Bounds moveTo( Object node, double x, double y ) {
    BindingScope scope = this.context.getScope();
    Bounds bounds = null;
    SceneNode curNode = scope.getGeometry( node );
    if ( curNode != null ) {
      bounds = new Bounds( x, y, curNode.getWidth(), curNode.getHeight() );
      if ( this.enabled ) {
        NodeState state = this.context.getView().findState( node );
        if ( state != null ) {
          double scale = this.context.getView().getScale();
          Bounds curBounds = state.getRightBranch();
          // When the branch starts left of the node, x is pushed right by that gap in model units.
          // With state x=100, branch x=90 and scale 2, x grows by 5, so the branch's left edge
          // lands at the requested x.
          if ( state.getRightBranch().getX() < state.getX() ) {
            x += ( state.getX() - curBounds.getX() )/scale;
            bounds.setWidth( curBounds.getWidth() );
          }
          if ( state.getRightBranch().getY() < state.getY() ) {
            y += ( state.getY() - curBounds.getY() )/scale;
            bounds.setHeight( curBounds.getHeight() );
          }
        }
      }
      // The clone and put happen only when the position actually changes. The returned bounds keep
      // the requested x and y, not the shifted ones.
      if ( curNode.getX() != x || curNode.getY() != y ) {
        curNode = (SceneNode) curNode.clone();
        curNode.setX( x );
        curNode.setY( y );
        scope.put( node, curNode );
      }
    }
    return bounds;
  }
}
