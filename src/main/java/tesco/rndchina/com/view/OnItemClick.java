/*
 * Callback that receives a clicked item's position together with a second index.
 */
package tesco.rndchina.com.view;

public interface OnItemClick {
	public void onClick(int position,int index);
}
