/*
 * Event tying a source object to a ModelListener, plus a static helper that rebuilds a string by
 * XOR-ing its characters with two alternating keys.
 */
package app.core;

import java.util.EventObject;

public class ModelEvent extends EventObject
{

	public ModelEvent(Object obj, ModelListener modellistener)
	{
		super(obj);
		listener = modellistener;
	}

	public ModelListener getListener()
	{
		return listener;
	}

	public static String decodeText(String s)
	{
		int i = 5 << 4 ^ (3 ^ 5) << 1;
		int length = s.length();
		char ac[] = new char[length];
		int k = (2 ^ 5) << 3 ^ 1;
		int k1 = 4;
		// characters are decoded from the end, alternating between two keys
		for(int j = length - 1; j >= 0; j--)
		{
			ac[j] = (char)(s.charAt(j) ^ k1);
			if(--j < 0)
				break;
			ac[j] =  (char)(s.charAt(j) ^ k);
		}

		return new String(ac);
	}

	public ModelListener listener;
}
