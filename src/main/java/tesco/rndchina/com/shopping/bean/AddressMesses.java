package tesco.rndchina.com.shopping.bean;

/**
 * EventBus message to OrderActivity about its delivery address. A non-empty id is the picked
 * address; an empty id asks it to reload the order from the server.
 */
public class AddressMesses {

    private String name;
    private String phone;
    private String address;
    private String id;

    public AddressMesses(String name, String phone, String address, String id) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }
}
