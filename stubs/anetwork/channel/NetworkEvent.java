// Stand-in for the network SDK's NetworkEvent types (not the real ones).
package anetwork.channel;

public interface NetworkEvent {

    interface FinishEvent {
        int getHttpCode();

        String getDesc();
    }

    interface ProgressEvent {
        int getSize();

        int getTotal();

        byte[] getBytedata();
    }
}
