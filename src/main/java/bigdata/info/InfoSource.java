package bigdata.info;

/** Source of the device and user values that DeviceInfoProvider hands to the big-data SDK. */
public interface InfoSource {
    String getInfoA();
    String getInfoB();
    String getInfoC();
    String getInfoD();
    String getInfoE();
    String getInfoF();
    String getInfoG();
    String getInfoH();
    String getInfoI();
    String getInfoJ();
    String getInfoK();
    String getInfoL();
    String getInfoM();
    String getInfoN();
    String getInfoO();
    String getInfoP();
}
