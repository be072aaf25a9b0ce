/*
 * Base for classes that keep a list of items and forward Messages to a Handler. postMessage does
 * nothing while the handler is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分发器  
 */
public abstract class MessageDispatcher {
	public Handler handler;
	protected final List<Object> items = new ArrayList<Object>();
	
	public MessageDispatcher(Handler handler){
		this.handler=handler;
	}
	
	
	
	public void postMessage(Message msg){
		if(handler!=null){
			handler.sendMessage(msg);
		}
	}
}
