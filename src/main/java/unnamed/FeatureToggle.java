package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public class FeatureToggle extends WakeupListener {

    @Override
    protected String getType() {
        return StringDecryptor.decode("");
    }

    @Override
    public void setEnable(boolean enable) {

        com.mob.u12d8.ఘ(enable, null);
        sendStatistic(StringDecryptor.decode(""), getType());
    }
}
